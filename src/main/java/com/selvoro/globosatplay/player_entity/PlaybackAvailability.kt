/*
 * The access levels that Media's playbackAvailability can take; that field may also be null.
 */
package com.selvoro.globosatplay.player_entity

enum class PlaybackAvailability {
    ANONYMOUS,
    LOGGED_IN,
    SUBSCRIBER
}
