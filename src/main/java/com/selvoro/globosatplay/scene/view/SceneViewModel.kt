/*
 * One scene's headline plus the display models of its excerpts.
 */
package com.selvoro.globosatplay.scene.view

data class SceneViewModel (
        val sceneHeadline: String,
        val excerptsList: List<ExcerptViewModel>
)
