/*
 * Episode media that passes id, duration, blocking, rating and title up to PlayerMedia, with the
 * third constructor argument fixed to false. It derives the channel and program values that
 * PlayerMedia overrides from the optional channel and program. Each derived value falls back to an
 * empty string or 0 when its source is null, so adUnit can still be built.
 */
package br.com.alsavel.android.vsp.domain.episode

import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.media.ContentRating
import br.com.alsavel.android.vsp.domain.player.PlayerMedia
import br.com.alsavel.android.vsp.domain.program.Program

import java.util.Date

class Episode(
    id: Int = 0,
    duration: Int = 0,
    isBlocked: Boolean = true,
    contentRating: ContentRating? = null,
    val contentRatingDescriptors: List<String> = listOf(),
    title: String = "",
    val slug: String = "",
    val thumbImage: String = "",
    val description: String = "",
    val channel: Channel? = null,
    val program: Program? = null,
    val seasonNumber: Int? = null,
    val episodesCount: Int = 0,
    val effectiveDate: Date? = null,
    val categories: List<String> = arrayListOf(),
    val number: Int = 0,
    val cuePoints: List<CuePoint> = arrayListOf(),
    val countries: List<String> = listOf()
) : PlayerMedia(id, duration, false, isBlocked, contentRating, title) {

    override val channelName: String get() = channel?.title ?: ""

    override val channelId: Int get() = channel?.id ?: 0

    override val channelSlug: String get() = channel?.slug ?: ""

    /**
     * Empty without a program, which leaves adUnit ending in a slash.
     */
    override val programSlug: String get() = program?.slug ?: ""

    /**
     * Channel slug "abc" and program slug "show" give "alsavel.abc-play/show"; with neither set,
     * "alsavel.-play/".
     */
    override val adUnit: String get() = "alsavel.${channelSlug}-play/${programSlug}"
}
