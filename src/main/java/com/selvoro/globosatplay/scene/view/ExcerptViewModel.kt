/*
 * Display fields for one excerpt video; SceneViewModelMapper fills absent values with empty
 * strings.
 */
package com.selvoro.globosatplay.scene.view

data class ExcerptViewModel(
    val headline: String,
    val formattedDuration: String,
    val thumb: String,
    val titleHeadline: String
)
