/*
 * Models an on-demand show as a PlayerMedia, handing id, duration, blocked flag, rating and title
 * to the parent with the live flag fixed to false. It keeps its own images, text, categories, cue
 * points and an optional channel, from which the channel getters read.
 */
package br.com.alsavel.android.vsp.domain.show

import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.episode.CuePoint
import br.com.alsavel.android.vsp.domain.media.ContentRating
import br.com.alsavel.android.vsp.domain.player.PlayerMedia
import java.util.Date

class Show(id: Int,
           duration: Int,
           isBlocked: Boolean,
           contentRating: ContentRating? = null,
           val contentRatingDescriptors: List<String> = emptyList(),
           val slug: String = "",
           val backgroundImage: String = "",
           val thumbImage: String = "",
           val image: String = "",
           title: String = "",
           val description: String = "",
           val effectiveDate: Date? = null,
           val categories: List<String> = ArrayList(),
           val number: Int = 0,
           val cuePoints: List<CuePoint> = ArrayList(),
           val channel: Channel? = null)
    : PlayerMedia(id, duration, false, isBlocked, contentRating, title) {

    /**
     * Shows report no program slug, so this is always empty.
     */
    override val programSlug get() = ""

    /**
     * Channel-derived getters fall back to an empty string or 0 when no channel is set.
     */
    override val channelName get() = channel?.title.orEmpty()

    override val channelId get() = channel?.id ?: 0

    override val channelSlug get() = channel?.slug.orEmpty()

    /**
     * Channel slug "abc" gives "alsavel.abc-play"; with no channel the slug is empty, giving
     * "alsavel.-play".
     */
    override val adUnit get() = "alsavel.${channelSlug}-play"

}
