/*
 * Brings the on-air button back with a scale-up animation and wires its click to both the on-air
 * presenter and the adapter.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import android.view.View
import android.view.animation.AnimationUtils
import br.com.alsavel.android.vsp.R

/**
 * Scales the on-air button in. It runs only when the button is GONE or still shrinking out, so
 * repeat calls do nothing.
 */
class ShowEPGOnAirButtonAction(val fragment: EPGFragment) : () -> Unit {

    override fun invoke() {
        if (fragment.requireView().findViewById<View>(R.id.floatingActionButton).visibility == View.GONE ||
            fragment.hideOnAirButton.isShrinking()) {
            val anim = AnimationUtils.loadAnimation(fragment.activity, R.anim.set_scale_up_fab)
            // The button is made VISIBLE before the animation starts, so the scale-up is drawn
            // instead of running on a GONE view.
            fragment.requireView().findViewById<View>(R.id.floatingActionButton).visibility = View.VISIBLE
            fragment.requireView().findViewById<View>(R.id.floatingActionButton).startAnimation(anim)
            // Each show sets the listener again, replacing the earlier one, so a click reaches
            // each of the two handlers once.
            fragment.requireView().findViewById<View>(R.id.floatingActionButton).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    fragment.onAirButtonPresenter.onClickOnAir()
                    fragment.epgAdapter.onClickOnAir()

                }
            })
        }
    }
}
