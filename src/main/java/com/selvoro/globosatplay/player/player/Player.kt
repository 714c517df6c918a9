package com.selvoro.globosatplay.player.player

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository
import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.playbackquality.PlaybackQuality
import com.selvoro.globosatplay.player.error.Error
import com.selvoro.globosatplay.player.player.playersdk.PlayerFragmentSettler
import com.selvoro.globosatplay.player.player.playersdk.PlayerSdkImpl
import com.selvoro.globosatplay.player.position.VideoPosition
import com.selvoro.globosatplay.player_entity.Media
import java.lang.ref.WeakReference

/**
 * API to interact with the Globo SDK Player
 */
interface Player {

    /**
     * Sets your listener that will receive exit player calls
     */
    fun setExitPlayerListener(exitPlayerListener: ExitPlayerListener)

    /**
     * Sets your listener that will receive full screen calls
     */
    fun setFullScreenListener(listener: FullScreenListener)

    /**
     * Make the player to play a media. This method can be called to change the current media
     */
    fun play(
        media: Media,
        isLoop: Boolean = false,
        isAdDisabled: Boolean? = false,
        isBackButtonEnable: Boolean? = false,
        isMuted: Boolean = false
    )

    /**
     * Make the player to pause a media
     */
    fun pause()

    /**
     * Adjust the player volume
     * @param volume a value between 0.0f to 1.0f where 0.0f is mute and 1.0f is the maximum volume
     */
    fun adjustVolume(volume: Float)

    /**
     * Enter in full screen mode
     */
    fun enterFullScreen()

    /**
     * Exit from full screen mode
     */
    fun exitFullScreen()

    /**
     * Change the text message to send on a sharing operation
     */
    fun setShareMessage(message: String?)

    /**
     * Change the url to send on a sharing operation
     */
    fun setShareUrl(url: String?)

    /**
     * Stop player playback and remove from view and memory
     */
    fun remove()

    /**
     * Subscribe to receive the player error
     */
    fun onError(function: (gError: Error) -> Unit)

    /**
     * Subscribe to receive the player current video position
     */
    fun onVideoPositionChanged(function: (gVideoPosition: VideoPosition) -> Unit)

    /**
     * Returns whether player is playing or not
     * @return true if is playing, false otherwise
     */
    fun isPlaying(): Boolean

    /**
     * Use this class to instantiate the [Player]
     */
    class Builder {

        /**
         * Nullable so build can tell that setContainerId was never called.
         */
        private var containerId: Int? = null
        /**
         * ua and clientId are optional and stay null when not set.
         */
        private var ua: String? = null
        private var clientId: String? = null
        /**
         * Held weakly so a Builder kept around does not keep the activity alive.
         */
        private lateinit var activityRef: WeakReference<AppCompatActivity>

        fun build(): Player {
            // The container id is mandatory; without it build throws ContainerIdNotSetException.
            val containerViewId = containerId ?: throw ContainerIdNotSetException()
            // Throws if setActivity was never called. If the activity has been collected, get
            // returns null and the cast to Activity below throws.
            val activity = activityRef.get()
            val playerSdk = PlayerSdkImpl(
                activity = activity as Activity,
                fragmentSettler = PlayerFragmentSettler(
                    activity,
                    containerViewId
                )
            )
            // Each build creates a new PlayerImpl with its own Settings, but all of them share the
            // single MemoryDimensionRepository.
            return PlayerImpl(
                playerSdk = playerSdk,
                googleAnalyticsUA = ua,
                clientId = clientId,
                playbackQuality = PlaybackQuality.Factory.make(),
                eventSender = EventSender.Builder()
                    .setActivity(activity)
                    .build(),
                globoAuth = AuthManager.instance,
                dimensionRepository = MemoryDimensionRepository
            )
        }

        /**
         * Sets your client id
         */
        fun setClientId(clientId: String) =
            apply {
                this.clientId = clientId
            }

        /**
         * Sets the container id where the player fragment should be added
         * Mandatory set
         */
        fun setContainerId(containerId: Int) =
            apply {
                this.containerId = containerId
            }

        /**
         * Sets your activity, where the player fragment will be used
         * Mandatory set
         */
        fun setActivity(activity: AppCompatActivity) =
            apply {
                this.activityRef = WeakReference(activity)
            }

        /**
         * Sets your Google Analytics UA
         */
        fun setUA(ua: String) =
            apply {
                this.ua = ua
            }
    }
}
