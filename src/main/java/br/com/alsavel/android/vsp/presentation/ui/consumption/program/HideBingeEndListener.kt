/*
 * Animation listener for dismissing the binge overlay: when the animation ends it hides the binge
 * root and container, then reports the chosen action to the presenter.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.view.animation.Animation
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.player.binge.BingeAction
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.ui.consumption.binge.BingeViewModel

class HideBingeEndListener(private val activity: ProgramConsumptionActivity,
                           private val bingeViewModel: BingeViewModel,
                           private val bingeAction: BingeAction) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        //Do nothing
    }

    override fun onAnimationRepeat(animation: Animation?) {
        //Do nothing
    }

    /**
     * The views are hidden before the presenter is notified; the episode ID is read from
     * bingeViewModel at this moment and paired with the bingeAction fixed at construction.
     */
    override fun onAnimationEnd(animation: Animation?) {
        activity.findViewById<ConstraintLayout>(R.id.bingeRoot)?.visibility = View.GONE
        activity.findViewById<ConstraintLayout>(R.id.bingeContainer)?.visibility = View.GONE

        runOnBackground {
            activity.presenter.onClickBinge(bingeViewModel.episodeID, bingeAction)
        }
    }
}
