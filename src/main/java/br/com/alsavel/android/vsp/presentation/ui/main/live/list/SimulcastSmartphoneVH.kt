/*
 * Gives the phone card its highlighted and plain looks. highLight starts a delayed transition on
 * the container so the visibility changes that follow are animated, reveals the play, time,
 * progress and logo background views, removes the logo tint, and runs animators from default to
 * highlight colours for the logo background and card, plus a card elevation rise; unHighLight does
 * the reverse. Text colours switch at once, and a duration of 0, as passed by a full bind, makes
 * the animators finish straight away.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live.list

import android.animation.ArgbEvaluator
import android.animation.IntEvaluator
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import androidx.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

class SimulcastSmartphoneVH(val view: View) : SimulcastVH(view) {

    override fun highLight(animationDuration: Long, isLive: Boolean) {
        TransitionManager.beginDelayedTransition(container as ViewGroup)

        play.visibility = View.VISIBLE
        time.visibility = View.VISIBLE
        progressbar.visibility = View.VISIBLE
        logoBackground.visibility = View.VISIBLE
        logo.clearColorFilter()
        // The live badge is only shown for live items; for others it keeps the visibility set at
        // bind time.
        if (isLive) {
            live.visibility = View.VISIBLE
        }

        val bgColorAnimator = ObjectAnimator.ofObject(logo, "backgroundColor",
                ArgbEvaluator(), logoBGDefaultColor, logoBGHighlightColor)
        bgColorAnimator.duration = animationDuration
        bgColorAnimator.start()

        val cardBGColorAnimator = ObjectAnimator.ofObject(card, "cardBackgroundColor",
                ArgbEvaluator(), cardBGDefaultColor, cardBGHighLightColor)
        cardBGColorAnimator.duration = animationDuration
        cardBGColorAnimator.start()

        // Elevation rises from 0 to 2 over the same duration as the colour change.
        val cardElevationAnimator = ObjectAnimator.ofObject(card, "cardElevation",
                IntEvaluator(), 0, 2)
        cardElevationAnimator.duration = animationDuration
        cardElevationAnimator.start()

        time.setTextColor(timeHighLightColor)
        title.setTextColor(titleHighLightColor)
        live.setTextColor(liveHighLightColor)
    }

    override fun unHighLight(animationDuration: Long, isLive: Boolean) {
        TransitionManager.beginDelayedTransition(container as ViewGroup)
        play.visibility = View.INVISIBLE
        time.visibility = View.INVISIBLE
        // Only live items hide the badge here; non-live ones already had it set to gone by the
        // bind.
        if (isLive) {
            live.visibility = View.GONE
        }
        progressbar.visibility = View.INVISIBLE
        logoBackground.visibility = View.INVISIBLE
        // SRC_IN repaints the logo's visible pixels in the plain title colour, so a plain card
        // shows a single-colour logo.
        logo.setColorFilter(titleDefaultColor, PorterDuff.Mode.SRC_IN)

        val bgColorAnimator = ObjectAnimator.ofObject(logo, "backgroundColor",
                ArgbEvaluator(), logoBGHighlightColor, logoBGDefaultColor)
        bgColorAnimator.duration = animationDuration
        bgColorAnimator.start()

        val cardBGColorAnimator = ObjectAnimator.ofObject(card, "cardBackgroundColor",
                ArgbEvaluator(), cardBGHighLightColor, cardBGDefaultColor)
        cardBGColorAnimator.duration = animationDuration
        cardBGColorAnimator.start()

        val cardElevationAnimator = ObjectAnimator.ofObject(card, "cardElevation",
                IntEvaluator(), 2, 0)
        cardElevationAnimator.duration = animationDuration
        cardElevationAnimator.start()

        time.setTextColor(timeDefaultColor)
        title.setTextColor(titleDefaultColor)
        live.setTextColor(liveDefaultColor)
    }

}
