/*
 * Shows the binge panel: it fills the thumbnail and titles from the BingeViewModel, slides the
 * container up and runs a progress-bar countdown. A thumb click or a downward swipe cancels the
 * countdown and hides the panel. If the countdown finishes without being canceled, a TIMER action
 * is sent instead.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.player.binge.BingeAction
import br.com.alsavel.android.vsp.presentation.ImageLoader
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.ui.consumption.binge.BingeOnSwipeListener
import br.com.alsavel.android.vsp.presentation.ui.consumption.binge.BingeSwipeCallback
import br.com.alsavel.android.vsp.presentation.ui.consumption.binge.BingeViewModel

class BingeShowAction(private val activity: ProgramConsumptionActivity,
					  private val viewModel: BingeViewModel) : () -> Unit {
	override fun invoke() {
		// Set by a thumb click or swipe down so the end listener skips the TIMER action, since cancel() still
		// reaches onAnimationEnd.
		var progressAnimationWasCanceled = false

		// Created before the click and swipe handlers because both capture it in order to cancel
		// it; ObjectAnimator drives the bar through setProgress from 0 to 101.
		val animator = ObjectAnimator.ofInt(activity.findViewById<ProgressBar>(R.id.progressBar), "progress", 0, 101)

		activity.findViewById<ImageView>(R.id.thumb)?.let {
			ImageLoader.loadCenterCrop(activity, viewModel.thumbURL,
					R.drawable.shape_placeholder, it)
			// A click hides the panel and passes BingeAction.CLICK with the view model, whereas
			// the swipe handler below calls hideBinge with no arguments.
			it.setOnClickListener {
				activity.hideBinge(viewModel, BingeAction.CLICK)
				progressAnimationWasCanceled = true
				animator.cancel()
			}
		}

		activity.findViewById<TextView>(R.id.programTitle)?.text = viewModel.programTitle
		activity.findViewById<TextView>(R.id.mediaTitle)?.text = viewModel.episodeTitle

		activity.findViewById<ConstraintLayout>(R.id.bingeRoot)?.setOnTouchListener(BingeOnSwipeListener(object: BingeSwipeCallback {
			override fun onSwipeDown() {
				progressAnimationWasCanceled = true
				animator.cancel()
				activity.hideBinge()
			}
		}))

		// The root is made visible before the container starts its slide-up animation.
		activity.findViewById<ConstraintLayout>(R.id.bingeRoot)?.visibility = View.VISIBLE
		val animation = AnimationUtils.loadAnimation(activity, R.anim.set_translate_vertical_up)
		animation.interpolator = DecelerateInterpolator(1.0f)
		activity.findViewById<ConstraintLayout>(R.id.bingeContainer)?.visibility = View.VISIBLE
		activity.findViewById<ConstraintLayout>(R.id.bingeContainer).startAnimation(animation)
		// The duration is in milliseconds; for example, 5000 moves the bar from 0 to 101 over five
		// seconds.
		animator.duration = viewModel.counterDurationInMilli.toLong()
		animator.addListener(object : AnimatorListenerAdapter() {
			override fun onAnimationEnd(animation: Animator?) {
				if (!progressAnimationWasCanceled) {
					// If the root is still shown, the panel is hidden with TIMER; if the root is
					// already hidden, the TIMER choice goes to the presenter with the episode ID,
					// off the main thread.
					if (activity.findViewById<ConstraintLayout>(R.id.bingeRoot).visibility == View.VISIBLE) {
						activity.hideBinge(viewModel, BingeAction.TIMER)
					} else {
						runOnBackground {
							activity.presenter.onClickBinge(viewModel.episodeID,
									BingeAction.TIMER)
						}
					}
				}
			}
		})
		animator.start()
	}
}
