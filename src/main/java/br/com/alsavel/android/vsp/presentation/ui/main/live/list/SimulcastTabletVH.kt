/*
 * Gives the tablet card its highlighted and plain looks, following the same steps as the phone
 * holder: a delayed transition, toggling the logo tint, and colour animators for the logo
 * background and card. Unlike the phone holder it leaves the time and progress bar visible and
 * card elevation unchanged; instead it recolours the progress bar's clip drawable, to
 * highlightDefaultColor when highlighted and titleDefaultColor when plain.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live.list

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import androidx.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

class SimulcastTabletVH(val view: View) : SimulcastVH(view) {

    override fun highLight(animationDuration: Long, isLive: Boolean) {
        TransitionManager.beginDelayedTransition(container as ViewGroup)
        play.visibility = View.VISIBLE
        // The progress fill is tinted rather than hidden, so elapsed time stays readable on plain
        // tablet cards too.
        progressBarClipDrawable.setColorFilter(highlightDefaultColor, PorterDuff.Mode.SRC_IN)
        logoBackground.visibility = View.VISIBLE
        logo.clearColorFilter()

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

        title.setTextColor(titleHighLightColor)
        time.setTextColor(timeHighLightColor)
        live.setTextColor(liveHighLightColor)
    }

    override fun unHighLight(animationDuration: Long, isLive: Boolean) {
        TransitionManager.beginDelayedTransition(container as ViewGroup)
        play.visibility = View.INVISIBLE
        logoBackground.visibility = View.INVISIBLE
        progressBarClipDrawable.setColorFilter(titleDefaultColor, PorterDuff.Mode.SRC_IN)
        logo.setColorFilter(titleDefaultColor, PorterDuff.Mode.SRC_IN)
        // As on the phone, only live items hide the badge; others keep the visibility set at bind
        // time.
        if (isLive) {
            live.visibility = View.GONE
        }

        val bgColorAnimator = ObjectAnimator.ofObject(logo, "backgroundColor",
                ArgbEvaluator(), logoBGHighlightColor, logoBGDefaultColor)
        bgColorAnimator.duration = animationDuration
        bgColorAnimator.start()

        val cardBGColorAnimator = ObjectAnimator.ofObject(card, "cardBackgroundColor",
                ArgbEvaluator(), cardBGHighLightColor, cardBGDefaultColor)
        cardBGColorAnimator.duration = animationDuration
        cardBGColorAnimator.start()

        title.setTextColor(titleDefaultColor)
        time.setTextColor(timeDefaultColor)
        live.setTextColor(liveDefaultColor)
    }
}
