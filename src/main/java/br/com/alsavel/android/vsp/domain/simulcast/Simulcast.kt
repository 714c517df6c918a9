/*
 * Models a live simulcast as a PlayerMedia with duration 0, the live flag true and a
 * general-audience rating, taking channel details from an optional SimulcastChannel.
 */
package br.com.alsavel.android.vsp.domain.simulcast

import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.media.ContentRating
import br.com.alsavel.android.vsp.domain.player.PlayerMedia
import java.util.Date

class Simulcast(id: Int,
                isBlocked: Boolean,
                val channel: SimulcastChannel? = null,
                val description: String = "",
                val programDuration: Int = 0,
                val imageURL: String = "",
                val snapshotURL: String = "",
                title: String = "",
                val startAt: Date? = null,
                val isLive: Boolean = false)
    : PlayerMedia(id, 0, true, isBlocked, ContentRating.GENERAL_AUDIENCE, title) {

    override val adUnit: String get() {
        val slug = channel?.slug
        // The channel title passes through Slug.slugfy to name the live part, so slug "abc" gives
        // "alsavel.abc-play/" followed by the slugfied title and "-ao-vivo".
        val simulcastAdUnitName = channel?.title
        // A null channel interpolates as "null", e.g. "alsavel.null-play/...-ao-vivo", unlike the
        // orEmpty getters below.
        return "alsavel.$slug-play/${Slug.slugfy(simulcastAdUnitName)}-ao-vivo"
    }

    override val programSlug get() = ""

    /**
     * Without a channel the id is 0 and name and slug are empty.
     */
    override val channelId: Int get() = channel?.id ?: 0

    override val channelName: String get() = channel?.title.orEmpty()

    override val channelSlug: String get() = channel?.slug.orEmpty()

}
