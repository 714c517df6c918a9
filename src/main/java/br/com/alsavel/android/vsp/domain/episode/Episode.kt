package br.com.alsavel.android.vsp.domain.episode

import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.media.ContentRating
import br.com.alsavel.android.vsp.domain.player.PlayerMedia
import br.com.alsavel.android.vsp.domain.program.Program

import java.util.Date

/**
 * Blocked by default; false is always passed as the third PlayerMedia argument.
 */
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

    /**
     * Without a channel, these getters return an empty string or 0 instead of null.
     */
    override fun getChannelName(): String = channel?.title ?: ""

    override fun getChannelId(): Int = channel?.id ?: 0

    override fun getChannelSlug(): String = channel?.slug ?: ""

    override fun getProgramSlug(): String = program?.slug ?: ""

    /**
     * Channel slug "abc" and program slug "show" give "alsavel.abc-play/show"; with neither set,
     * "alsavel.-play/".
     */
    override fun getAdUnit(): String = "alsavel.${getChannelSlug()}-play/${getProgramSlug()}"
}
