/*
 * Drives a two-step app review prompt. The first answer picks the positive or negative branch. The
 * second answer hides the prompt and then goes to the Play Store, goes to the error report, or
 * records a negative click. Clicks before onViewCreated, or while the view is gone, do nothing.
 * show and dontShow answer the AppReviewShouldShowCallback, and show waits Delay.APP_REVIEW before
 * displaying.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.appreview

import android.content.Context
import br.com.alsavel.android.vsp.domain.analytics.event.errorreport.ErrorReportClickLocation
import br.com.alsavel.android.vsp.domain.analytics.event.errorreport.SendClickErrorReportEvent
import br.com.alsavel.android.vsp.domain.appreview.AppReviewShouldShowCallback
import br.com.alsavel.android.vsp.domain.appreview.NegativeClickOnAppReview
import br.com.alsavel.android.vsp.domain.appreview.PositiveClickOnAppReview
import br.com.alsavel.android.vsp.domain.appreview.SetAppReviewNotShowable
import br.com.alsavel.android.vsp.domain.appreview.ShouldShowAppReview
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.main.explore.Delay
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class AppReviewPresenter(view: AppReviewView,
                         context: Context,
                         private val shouldShowAppReviewInteractor: ShouldShowAppReview,
                         private val positiveClickOnAppReviewInteractor: PositiveClickOnAppReview,
                         private val negativeClickOnAppReviewInteractor: NegativeClickOnAppReview,
                         private val setAppReviewNotShowableInteractor: SetAppReviewNotShowable,
                         private val sendClickErrorReportEvent: SendClickErrorReportEvent) :
    AppReviewShouldShowCallback {

    private val viewRef = WeakReference(view)
    private val navigator = Navigator(context)

    /**
     * Null until onViewCreated runs, and every click branch for null does nothing.
     */
    private var stage: AppReviewClickStage? = null

    fun onViewCreated() {
        stage = AppReviewClickStage.INITIAL
        // The stage is reset to INITIAL on every call, even when the prompt is not shown.
        if(shouldShowAppReviewInteractor.execute()) show()
    }

    fun onYesClicked() {
        viewRef.get()?.let { view ->
            when (stage) {
                AppReviewClickStage.INITIAL -> {
                    view.animateReviewYesClick()
                    view.positiveReviewExperience()
                    // Only INITIAL changes the stage, so in POSITIVE or NEGATIVE each further
                    // click repeats the same second-step action.
                    stage = AppReviewClickStage.POSITIVE
                }
                AppReviewClickStage.POSITIVE -> {
                    view.animateReviewYesClick()
                    dontShow()
                    redirectToPlayStore()
                    positiveClickOnAppReviewInteractor.execute()
                }
                // In the negative branch, Yes accepts the error report: the prompt is hidden, the
                // app navigates there, and a click event tagged APP_REVIEW is sent.
                AppReviewClickStage.NEGATIVE -> {
                    view.animateReviewYesClick()
                    dontShow()
                    redirectToErrorReport()
                    sendClickErrorReportEvent.with(ErrorReportClickLocation.APP_REVIEW).execute()
                }
                null -> {}
            }
        }
    }

    fun onNoClicked() {
        viewRef.get()?.let { view ->
            when (stage) {
                AppReviewClickStage.INITIAL -> {
                    view.animateReviewNoClick()
                    view.negativeReviewExperience()
                    stage = AppReviewClickStage.NEGATIVE
                }
                // After either first answer, No hides the prompt and records the same negative
                // click.
                AppReviewClickStage.POSITIVE -> {
                    view.animateReviewNoClick()
                    dontShow()
                    negativeClickOnAppReviewInteractor.execute()
                }
                AppReviewClickStage.NEGATIVE -> {
                    view.animateReviewNoClick()
                    dontShow()
                    negativeClickOnAppReviewInteractor.execute()
                }
                null -> {}
            }
        }
    }

    /**
     * Updates the view and persists the not-showable setting, and leaves stage unchanged.
     */
    fun dontShowAgain() {
        viewRef.get()?.dontShowAppReviewAgain()
        setAppReviewNotShowableInteractor.execute()
    }

    private fun redirectToPlayStore() {
        navigator.navigatePlayStore()
    }

    private fun redirectToErrorReport() {
        navigator.navigateErrorReportFromAppReview()
    }

    override fun show() {
        // This one-shot timer calls showAppReview from its background thread, and cancelling
        // inside run ends that thread.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                viewRef.get()?.showAppReview()
            }
        }, Delay.APP_REVIEW.value)
    }

    /**
     * Only hides the view, with nothing persisted, unlike dontShowAgain.
     */
    override fun dontShow() {
        viewRef.get()?.hideAppReview()
    }
}
