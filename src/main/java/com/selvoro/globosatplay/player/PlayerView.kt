/*
 * Declares what a player screen must offer: leaving the player, hiding the blocking overlays,
 * fullscreen and orientation control, and one blocking overlay per denial case, some with optional
 * button callbacks.
 */
package com.selvoro.globosatplay.player

import com.selvoro.globosatplay.player.position.VideoPositionViewModel

interface PlayerView {

    fun exitPlayer()

    fun hideTapumes()

    fun enterFullScreen()
    fun exitFullScreen()

    fun lockPortraitOnSmartphone()
    fun releaseOrientationOnSmartphone()

    fun showDeniedAnonymousUserTapume(onClickListener: (() -> Unit)?)
    fun showDeniedParentalControlTapume()
    fun showDeniedFreeUserTapume(
            firstButtonClickListener: (() -> Unit)?,
            secondButtonClickListener: (() -> Unit)?
    )
    fun showDeniedSubscriberTapume(
            firstButtonClickListener: (() -> Unit)?,
            secondButtonClickListener: (() -> Unit)?
    )


    /**
     * The methods from here down have empty default bodies, so implementers override only the ones
     * they need.
     */
    fun videoPositionChanged(videoPosition: VideoPositionViewModel) {

    }

    fun showCustomViewCast() {

    }

    fun showMutedView() {

    }

    fun hideMutedView() {

    }
}
