/*
 * Pairs a tab label with the Type that decides which fragment TabAdapter builds.
 */
package com.selvoro.globosatplay.title.view.tab

data class TabViewModel(
    val name: String,
    val type: Type
)
