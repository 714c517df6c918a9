/*
 * Base class for media handed to the player; subclasses supply the channel, program and ad-unit
 * fields. Serializable lets instances be written out whole.
 */
package br.com.alsavel.android.vsp.domain.player

import br.com.alsavel.android.vsp.domain.media.ContentRating
import java.io.Serializable

abstract class PlayerMedia(
    val id: Int = 0,
    val durationInMinutes: Int = 0,
    val isSimulcastTransmition: Boolean = false,
    val isBlocked: Boolean = true,
    val contentRating: ContentRating? = null,
    val title: String
) : Serializable {

    companion object {
        const val BASE_DFP = "alsavel"
    }

    abstract val channelId: Int

    abstract val channelName: String

    abstract val adUnit: String

    abstract val programSlug: String

    abstract val channelSlug: String
}
