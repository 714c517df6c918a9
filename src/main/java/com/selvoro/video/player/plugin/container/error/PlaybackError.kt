/*
 * Defines the failures playback can report as one closed set of Exception subclasses with fixed
 * messages, so code matching on PlaybackError can cover every case; only two of them carry extra
 * detail.
 */
package com.selvoro.video.player.plugin.container.error

sealed class PlaybackError(message: String) : Exception(message) {
    /**
     * authResponse may be null; the message stays fixed either way.
     */
    data class AuthenticationError(val authResponse: String?) : PlaybackError("Authentication error")
    data class TimestampError(val timestampMessage: String) : PlaybackError("Timestamp error")

    object NoHashError : PlaybackError("No hash error")
    object VideoNotFoundError : PlaybackError("Video not found error")
    object GeofencingError : PlaybackError("Geofencing error")
    object GeoblockError : PlaybackError("Geoblock error")
    object LocationUnavailableError : PlaybackError("Location unavailable error")
    object SimultaneousAccessError : PlaybackError("Simultaneous access error")
    object DeviceUnauthorizedError : PlaybackError("Device unauthorized error")
}
