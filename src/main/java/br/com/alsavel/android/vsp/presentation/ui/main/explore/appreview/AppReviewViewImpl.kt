/*
 * Shows an app-review prompt by inflating a ViewStub when the presenter asks for it. It wires the
 * prompt's three buttons back to the presenter and fades its question text in and out. Presenter
 * calls run through runOnBackground, while every view change is posted to the UI thread through
 * the activity. The activity, stub and inflated root are held only through weak references, so
 * each callback does nothing once they are gone. onCreate starts the flow, and showAppReview must
 * run before the other view methods because only it sets rootRef.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.appreview

import android.app.Activity
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextSwitcher
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore.appreview.AppReviewPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import java.lang.ref.WeakReference

class AppReviewViewImpl(activity: Activity,
                        appReviewViewStub: ViewStub): AppReviewView {

    /**
     * Set only inside showAppReview when the stub is inflated; reading it before then throws
     * because it is lateinit.
     */
    private lateinit var rootRef: WeakReference<View>

    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    private val presenter = AppReviewPresenterFactory.create(this, activity)

    /**
     * Both animations are shared by the text switcher and the button click effects, so their
     * durations change with whichever method ran last.
     */
    private val fadeInAnimation: Animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in)
    private val fadeOutAnimation: Animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out)

    private val viewStubRef: WeakReference<ViewStub>

    init {
        viewStubRef = WeakReference(appReviewViewStub)
    }

    fun onCreate() {
        // The presenter decides on a background thread whether to call back into showAppReview.
        runOnBackground { presenter.onViewCreated() }
    }

    override fun showAppReview() {
        activityRef.get()?.runOnUI {

            // A ViewStub leaves its parent once inflated, so this path inflates it at most once
            // per stub.
            viewStubRef.get()?.inflate()?.also { v ->
                rootRef = WeakReference<View>(v)

                v.findViewById<Button>(R.id.reviewYesButton).setOnClickListener { runOnBackground { presenter.onYesClicked() } }
                v.findViewById<Button>(R.id.reviewNoButton).setOnClickListener { runOnBackground { presenter.onNoClicked() } }
                v.findViewById<Button>(R.id.reviewDontShowAgainButton).setOnClickListener { runOnBackground {  presenter.dontShowAgain() } }

                // These timings apply to the text swap: 1200 ms fade-in and 350 ms fade-out, until
                // a click animation resets them to 600 and 300.
                fadeInAnimation.duration = 1200
                fadeOutAnimation.duration = 350

                v.findViewById<TextSwitcher>(R.id.reviewText).inAnimation = fadeInAnimation
                v.findViewById<TextSwitcher>(R.id.reviewText).outAnimation = fadeOutAnimation

                v.visibility = View.VISIBLE
            }
        }
    }

    override fun hideAppReview() {
        activityRef.get()?.runOnUI {
            // Hiding waits 300 ms, the same length as the fade-out that the click animations set.
            rootRef.get()?.also { v ->
                v.postDelayed({ v.visibility = View.GONE }, 300)
            }
        }
    }

    override fun dontShowAppReviewAgain() {
        this.hideAppReview()
    }

    override fun negativeReviewExperience() {
        activityRef.get()?.let {
            it.runOnUI {
                // Here it is the activity, used both to reach the UI thread and to load the
                // string.
                rootRef.get()?.findViewById<TextSwitcher>(R.id.reviewText)?.setText(it.getString(R.string.appreview_ask_for_report))
            }
        }
    }

    override fun positiveReviewExperience() {
        activityRef.get()?.let {
            it.runOnUI {
                rootRef.get()?.findViewById<TextSwitcher>(R.id.reviewText)?.setText(it.getString(R.string.appreview_ask_for_review))
            }
        }
    }

    override fun animateReviewYesClick() {
        activityRef.get()?.runOnUI {
            // Changing the duration here also changes the fade-in later used by the text switcher.
            fadeInAnimation.duration = 600
            rootRef.get()?.findViewById<Button>(R.id.reviewYesButton)?.startAnimation(fadeInAnimation)

            fadeOutAnimation.duration = 300
            rootRef.get()?.findViewById<Button>(R.id.reviewYesButton)?.startAnimation(fadeOutAnimation)
        }
    }

    override fun animateReviewNoClick() {
        activityRef.get()?.runOnUI {
            fadeInAnimation.duration = 600
            rootRef.get()?.findViewById<Button>(R.id.reviewNoButton)?.startAnimation(fadeInAnimation)

            fadeOutAnimation.duration = 300
            rootRef.get()?.findViewById<Button>(R.id.reviewNoButton)?.startAnimation(fadeOutAnimation)
        }
    }
}
