package tv.com.selvoro.globocastsdk.api.models

/**
 * The device's player state, with position and duration in seconds.
 */
data class PlaybackInfo(val state: State, val position: Float?, val duration: Float?) {
    enum class State {
        PLAYING, PAUSED, IDLE, BUFFERING, LOADING, UNKNOWN
    }
}
