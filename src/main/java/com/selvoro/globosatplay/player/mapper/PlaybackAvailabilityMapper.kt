/*
 * Maps a broadcast's AvailableFor value one-to-one onto the player's PlaybackAvailability value of
 * the same name.
 */
package com.selvoro.globosatplay.player.mapper

import com.selvoro.globosatplay.broadcast.AvailableFor
import com.selvoro.globosatplay.player_entity.PlaybackAvailability

object PlaybackAvailabilityMapper {

    fun mapPlaybackAvailability(availableFor: AvailableFor): PlaybackAvailability {
        // This when has no else branch, so it must cover every AvailableFor value to compile.
        return when (availableFor) {
            AvailableFor.ANONYMOUS -> PlaybackAvailability.ANONYMOUS
            AvailableFor.LOGGED_IN -> PlaybackAvailability.LOGGED_IN
            AvailableFor.SUBSCRIBER -> PlaybackAvailability.SUBSCRIBER
        }
    }
}
