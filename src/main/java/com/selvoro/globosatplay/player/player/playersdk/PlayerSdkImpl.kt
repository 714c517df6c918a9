/*
 * Wraps a Player that fragmentSettler creates on the first play or fullscreen call, and forwards
 * the player's events to the listeners and callbacks the caller registers. The activity, the
 * player and both listeners are held only through weak references, so each call first checks that
 * its target still exists and otherwise does nothing. play, pause and remove change the player
 * inside a runOnUI block on the held activity, and the playing flag changes along with them. Error
 * and position events pass through ErrorMapper and VideoPositionMapper before they reach the
 * callbacks.
 */
package com.selvoro.globosatplay.player.player.playersdk

import android.app.Activity
import android.os.Bundle

import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.player.error.Error
import com.selvoro.globosatplay.player.player.ExitPlayerListener
import com.selvoro.globosatplay.player.player.FullScreenListener
import com.selvoro.globosatplay.player.player.PlayerSdk
import com.selvoro.globosatplay.player.player.Settings
import com.selvoro.globosatplay.player.position.VideoPosition
import com.selvoro.video.player.Player
import com.selvoro.video.player.base.PlayerEvent

import io.meltaria.player.base.ErrorInfo
import io.meltaria.player.base.Event

import java.lang.ref.WeakReference

internal class PlayerSdkImpl(
    activity: Activity?,
    private val fragmentSettler: PlayerFragmentSettler
) : PlayerSdk {

    private var fullscreenListenerRef: WeakReference<FullScreenListener>? = null
    private var exitPlayerListenerRef: WeakReference<ExitPlayerListener>? = null
    private val activityRef: WeakReference<Activity> = WeakReference<Activity>(activity)
    private val videoPositionMapper = VideoPositionMapper()

    private var playerRef: WeakReference<Player>? = null
    private var playing = false
    private var errorFunction: ((Error) -> Unit)? = null
    private var videoPositionFunction: ((VideoPosition) -> Unit)? = null

    override fun play(settings: Settings) {
        // A player is created only when none is held or the held one has been collected. If
        // creation fails, playerRef stays as it was and the let below skips the call.
        playerRef?.get() ?: initPlayer()
        playerRef?.get()?.let { player ->
            val playerOptions = OptionsMapper.from(settings)
            activityRef.get()?.runOnUI {
                // Any current playback is stopped before the new options are applied.
                player.stop()
                player.configure(playerOptions)
                // The flag is set only when the block runs, and isPlaying reads it without asking
                // the player.
                playing = true
            }
        }
    }

    private fun initPlayer() {
        try {
            val player = fragmentSettler.set()
            playerRef = WeakReference(player)
            // Handlers are attached once for each newly created player, so the same player never
            // gets them twice.
            subscribeEvents(player)
        } catch (e: IllegalStateException) {
            // The failure is only printed, and no player is stored.
            e.printStackTrace()
        }
    }

    private fun subscribeEvents(player: Player) {
        player.on(Event.REQUEST_FULLSCREEN.value) {
            fullscreenListenerRef?.get()?.onClickEnterFullScreen()
        }
        player.on(Event.EXIT_FULLSCREEN.value) {
            fullscreenListenerRef?.get()?.onClickExitFullScreen()
        }
        player.on(Event.ERROR.value) {
            handleError(it)
        }
        player.on(Event.DID_UPDATE_POSITION.value) {
            onVideoPositionChanged(it)
        }
        player.on(PlayerEvent.REQUEST_EXIT_PLAYER.value){
            exitPlayerListenerRef?.get()?.onClickExitPlayer()
        }
    }

    private fun onVideoPositionChanged(it: Bundle?) {
        val position = videoPositionMapper.map(it)
        if (videoPositionFunction != null && position != null) {
            videoPositionFunction?.let { it(position) }
        }
    }

    private fun handleError(bundle: Bundle?) {
        // The ErrorInfo is read under the event's own name as the key. If it is missing or of
        // another type, the error is dropped.
        val errorInfo = bundle?.getParcelable<ErrorInfo>(Event.ERROR.value) as? ErrorInfo
        if (errorFunction != null && errorInfo != null) {
            errorFunction?.let {
                it(ErrorMapper.from(errorInfo.code))
            }
        }
    }

    override fun pause() {
        activityRef.get()?.runOnUI {
            playerRef?.get()?.pause()
            playing = false
        }
    }

    override fun enterFullScreen() {
        // Unlike play, pause and remove, the fullscreen calls touch the player directly rather
        // than through runOnUI.
        playerRef?.get() ?: initPlayer()
        playerRef?.get()?.setFullscreen(true)
    }

    override fun exitFullScreen() {
        playerRef?.get() ?: initPlayer()
        playerRef?.get()?.setFullscreen(false)
    }

    override fun remove() {
        activityRef.get()?.runOnUI {
            playerRef?.get()?.let {
                playing = false
                it.stop()
                fragmentSettler.remove(it)
            }
            // The reference is cleared even when the player was already collected, so the next
            // play creates a fresh player.
            playerRef = null
        }
    }

    override fun setFullScreenListener(listener: FullScreenListener) {
        // Only a weak reference is kept, so the caller must hold on to the listener itself.
        fullscreenListenerRef = WeakReference(listener)
    }

    override fun onError(function: (Error) -> Unit) {
        // A new callback replaces the previous one and is held strongly.
        errorFunction = function
    }

    override fun onVideoPositionChanged(function: (VideoPosition) -> Unit) {
        videoPositionFunction = function
    }

    override fun isPlaying(): Boolean {
        return playing
    }

    override fun setExitPlayerListener(listener: ExitPlayerListener) {
        exitPlayerListenerRef = WeakReference(listener)
    }
}
