/*
 * Player-ready movie that passes id, duration, blocked flag, rating and title to PlayerMedia. Its
 * channel name, id, slug and ad unit all come from an optional Channel.
 */
package br.com.alsavel.android.vsp.domain.movie

import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.episode.CuePoint
import br.com.alsavel.android.vsp.domain.media.ContentRating
import br.com.alsavel.android.vsp.domain.player.PlayerMedia
import java.util.Date

/**
 * isBlocked defaults to true, so a Movie built without arguments is blocked.
 */
class Movie(
    id : Int = 0,
    duration: Int = 0,
    isBlocked: Boolean = true,
    contentRating: ContentRating? = null,
    val contentRatingDescriptors : List<String> = emptyList(),
    val year : Int = 0,
    val slug : String = "",
    val backgroundImage : String = "",
    title: String = "",
    val subtitle: String = "",
    val description: String = "",
    val countries: List<String> = emptyList(),
    val actors: List<String>? = null,
    val directors: List<String>? = null,
    val effectiveDate: Date? = null,
    val categories: List<String> = emptyList(),
    val cuePoints: List<CuePoint> = emptyList(),
    val channel: Channel? = null
) : PlayerMedia(id, duration, false, isBlocked, contentRating, title ){

    /**
     * With no channel, the name and slug fall back to an empty string and the id to 0.
     */
    override val channelName: String
        get() = channel?.title ?: ""

    override val channelId: Int
        get() = channel?.id ?: 0

    override val channelSlug: String
        get() = channel?.slug ?: ""

    /**
     * Slug "abc" gives "alsavel.abc-play". With no channel it is "alsavel.-play".
     */
    override val adUnit: String
        get() = "alsavel.$channelSlug-play"

    /**
     * Always empty for a movie.
     */
    override val programSlug: String get() = ""
}
