/*
 * Implements the cast button view over an activity and a MediaRouteButton, both held weakly so
 * they can be garbage collected. It builds its presenter at construction and runs the presenter's
 * startup on a background thread. Every callback posts its UI work to the activity's UI thread and
 * does nothing once the activity is gone.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.button

import android.app.Activity
import android.os.Handler
import androidx.mediarouter.app.MediaRouteButton
import android.view.View

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.factory.presentation.chromecast.CastButtonPresenterFactory
import br.com.alsavel.android.vsp.presentation.ui.chromecast.dialog.CustomMediaRouteDialogFactory

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.IntroductoryOverlay

import java.lang.ref.WeakReference

class CastButtonViewImpl(
        activity: Activity,
        castButton: MediaRouteButton
) : CastButtonView {

    internal val activityRef = WeakReference(activity)
    internal val castButtonRef = WeakReference(castButton)

    private val castButtonPresenter: CastButtonPresenter = CastButtonPresenterFactory.create(this, activity)

    /**
     * Returns immediately, while the presenter's status check and setup request run off the main
     * thread.
     */
    fun onCreate() = runOnBackground(
            action = { castButtonPresenter.onCreate() }
    )

    override fun showCastButton() {
        activityRef.get()?.let {
            runOnUI(
                    it, {
                castButtonRef.get()?.visibility = View.VISIBLE
            })
        }
    }

    override fun setupCastButton() {
        activityRef.get()?.let {
            runOnUI(it, {
                // Binds the button to the Cast framework's media route selection, then swaps in
                // the app's own route dialog factory.
                CastButtonFactory.setUpMediaRouteButton(activityRef.get(), castButtonRef.get())
                castButtonRef.get()?.dialogFactory = CustomMediaRouteDialogFactory()
            })
        }
    }

    override fun hideCastButton() {
        activityRef.get()?.let {
            runOnUI(it, {
                castButtonRef.get()?.visibility = View.GONE
            })
        }
    }

    override fun showCastTutorialSingleTime() {
        activityRef.get()?.let {
            runOnUI(it, {
                // The overlay is delayed 500 ms through a Handler on the UI thread's looper. The
                // references are read again when it fires, and setSingleTime limits the overlay to
                // a single showing.
                Handler().postDelayed({
                    IntroductoryOverlay.Builder(activityRef.get(), castButtonRef.get())
                            .setSingleTime()
                            .setTitleText(R.string.cast_tutorial_text)
                            .setOverlayColor(R.color.colorAccent)
                            .build().show()
                }, 500)
            })
        }
    }

}
