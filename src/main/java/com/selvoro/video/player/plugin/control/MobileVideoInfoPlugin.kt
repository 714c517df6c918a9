/*
 * Restricts the base video info overlay to fullscreen: it is shown on entering fullscreen and on
 * configuration while in fullscreen, and hidden on exiting or when playback completes. While a
 * quick-seek hint is shown, the overlay fades out, and it fades back in once the hint hides. The
 * isShowingQuickSeekHint flag stops a WILL_PLAY event from showing the overlay while the hint is
 * up. Extra playback listeners go into the inherited playbackListenerIds list together with the
 * base class's own.
 */
package com.selvoro.video.player.plugin.control

import android.view.View
import com.selvoro.video.player.R
import com.selvoro.video.player.extensions.isAnimating
import io.meltaria.player.base.Event
import io.meltaria.player.base.InternalEvent
import io.meltaria.player.components.Core
import io.meltaria.player.extensions.animate
import io.meltaria.player.plugin.PluginEntry

open class MobileVideoInfoPlugin(core: Core): VideoInfoPlugin(core) {
    companion object {
        const val name = "MobileVideoInfoPlugin"
        val entry = PluginEntry.Core(name, ::MobileVideoInfoPlugin)
    }

    /**
     * Set by the hint show and hide events and read by handleWillPlayEvent.
     */
    private var isShowingQuickSeekHint = false

    override fun bindCoreEvents() {
        super.bindCoreEvents()

        listenTo(core, InternalEvent.DID_ENTER_FULLSCREEN.value) {
            this.show()
        }

        listenTo(core, InternalEvent.DID_EXIT_FULLSCREEN.value) {
            this.hide()
        }

        listenTo(core, com.selvoro.video.player.base.InternalEvent.WILL_SHOW_QUICK_SEEK_HINT.value) {
            isShowingQuickSeekHint = true
            hideWithFadeOut()
        }

        listenTo(core, com.selvoro.video.player.base.InternalEvent.WILL_HIDE_QUICK_SEEK_HINT.value) {
            isShowingQuickSeekHint = false
            showWithFadeIn()
        }
    }

    override fun configureVideoInfo() {
        super.configureVideoInfo()
        // When configured while already fullscreen, the overlay is shown at once instead of
        // waiting for a fullscreen event.
        if (isFullScreen()) {
            show()
        }
    }

    override fun render() {
        super.render()
        // Starts hidden unless already in fullscreen, where configureVideoInfo has shown it.
        if (!isFullScreen()) {
            hide()
        }
    }

    override fun setupPlaybackListeners() {
        super.setupPlaybackListeners()
        core.activePlayback?.let { playback ->
            playbackListenerIds.add(listenTo(playback, Event.DID_COMPLETE.value) {
                hide()
            })

            playbackListenerIds.add(listenTo(playback, Event.WILL_PLAY.value) {
                handleWillPlayEvent()
            })
        }
    }

    private fun handleWillPlayEvent() {
        // All three must hold; for example, in fullscreen with the hint showing, WILL_PLAY leaves
        // the overlay hidden.
        val showableConditions = !isShowingQuickSeekHint && !layoutVideoInfo.isAnimating() && isFullScreen()
        if (showableConditions) {
            show()
        }
    }

    private fun hideWithFadeOut() {
        if (this.isFullScreen()) {
            // Outside fullscreen nothing happens; in fullscreen the view is made invisible and
            // hidden only after the fade-out animation ends.
            layoutVideoInfo.animate(R.anim.anim_video_info_fade_out) {
                layoutVideoInfo.visibility = View.INVISIBLE
                hide()
            }
        }
    }

    private fun showWithFadeIn() {
        if (isFullScreen()) {
            // The view is shown before the animation starts so the fade-in can be seen.
            this.show()
            layoutVideoInfo.animate(R.anim.anim_video_info_fade_in) {
                layoutVideoInfo.visibility = View.VISIBLE
            }
        }
    }

    private fun isFullScreen() = (core.fullscreenState == Core.FullscreenState.FULLSCREEN)
}
