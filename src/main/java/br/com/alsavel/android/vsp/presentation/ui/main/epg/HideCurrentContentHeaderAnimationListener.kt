/*
 * Completes the header hide: when the slide-up ends it sets the header to GONE, so the header
 * stops taking layout space; start and repeat need no handling.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import android.view.View
import android.view.animation.Animation

import br.com.alsavel.android.vsp.R

internal class HideCurrentContentHeaderAnimationListener(private val action: HideCurrentContentHeaderAction) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) { }

    override fun onAnimationEnd(animation: Animation?) {
        val header = action.fragment.view!!.findViewById<View>(R.id.epgCurrentContentHeader)
        header.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation?) { }
}
