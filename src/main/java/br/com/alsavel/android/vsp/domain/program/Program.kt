/*
 * Immutable program record. Every field except channelId has a default, so callers must always
 * pass channelId.
 */
package br.com.alsavel.android.vsp.domain.program

import br.com.alsavel.android.vsp.domain.media.ContentRating

data class Program(
    val id: Int = 0,
    val slug: String = "",
    val title: String = "",
    val description: String = "",
    val backgroundImage: String = "",
    val contentRating: ContentRating? = null,
    val contentRatingDescriptors: List<String> = emptyList(),
    val seasons: List<Int> = emptyList(),
    val isLinear: Boolean = false,
    val channelId: Int
    ) {

}
