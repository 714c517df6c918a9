/*
 * Media entry of an editorial item. Rating, kind and season may be absent, and subscriberOnly
 * defaults to true when not supplied.
 */
package br.com.alsavel.android.vsp.domain.editorial

import br.com.alsavel.android.vsp.domain.media.ContentRating
import br.com.alsavel.android.vsp.domain.media.MediaKind

data class Media(
    val id: Int,
    val name: String,
    val slug: String,
    val description: String,
    val contentRating: ContentRating?,
    val durationInMilli: Int,
    val episodeNumber: Int,
    val kind: MediaKind?,
    val season: Int?,
    val subscriberOnly: Boolean = true
)
