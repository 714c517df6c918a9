/*
 * Immutable season record whose fields all default to zero or an empty string.
 */
package br.com.alsavel.android.vsp.domain.program

data class Season(
    val id: Int = 0,
    val episodeCount: Int = 0,
    val title: String = "",
    val slug: String = "",
    val number: Int = 0,
    val year: Int = 0
)
