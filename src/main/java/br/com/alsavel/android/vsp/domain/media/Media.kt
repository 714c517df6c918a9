/*
 * Plain immutable data holder for one media item, used as the result of the media lookup use case
 * and repository.
 */
package br.com.alsavel.android.vsp.domain.media

import br.com.alsavel.android.vsp.domain.episode.CuePoint

/**
 * Only id, durationInMilli and isBlocked are required; every other field defaults to an empty
 * string, zero, null or an empty list.
 */
class Media(
    val id: Int,
    val durationInMilli: Int,
    val isBlocked: Boolean,
    val contentRating: ContentRating? = null,
    val kind: MediaKind? = null,
    val title: String = "",
    val slug: String = "",
    val imageBackgroundURL: String = "",
    val imageThumbURL: String = "",
    val episodeNumber: Int = 0,
    val categories: List<String> = emptyList(),
    val subtitle: String = "",
    val season: Int? = null,
    val programName: String = "",
    val programId: Int = 0,
    val channelId: Int = 0,
    val cuePoints: List<CuePoint> = emptyList()
)
