/*
 * Shows a full-screen splash with an optional ad, leaving all timing decisions to the presenter.
 * `onCreate` builds the ad view and the presenter. Lifecycle events and ad events are then sent to
 * the presenter through `runOnBackground`. The presenter calls back through `SplashView`, and
 * those calls move onto the UI thread with `runOnUI`. The ad view lives in `splashADContainer`
 * until it is destroyed in `onDestroy`.
 */
package br.com.alsavel.android.vsp.presentation.ui.splash

import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.factory.presentation.splash.SplashPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.DefaultOrientationActivity
import br.com.alsavel.android.vsp.presentation.ui.splash.ad.SplashADViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : DefaultOrientationActivity(), SplashView {
    lateinit var presenter : SplashPresenter
    lateinit var splashADView : PublisherAdView

    override fun onCreate(bundle : Bundle?) {
        super.onCreate(bundle)
        window.setFlags(FLAG_FULLSCREEN, FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash)
        // The ad view is built from the application context, not from this activity.
        splashADView = PublisherAdView(applicationContext)
        // Both lateinit fields must be set here, because every later callback uses them.
        presenter = SplashPresenterFactory.create(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Starts the presenter's ad fetch and its first delay, off the main thread.
        runOnBackground { presenter.onViewCreated() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back after opening the ad lets the presenter close the
        // splash.
        runOnBackground { presenter.onViewResumed() }
    }

    override fun setAD(viewModel: SplashADViewModel) {
        runOnUI(this) {
            splashADView.setAdSizes(AdSize(viewModel.width, viewModel.height))
            splashADView.adUnitId = viewModel.adUnit
            // Each ad outcome is sent to the presenter on a background thread. A failed load makes
            // it leave the splash at once. A loaded ad makes it reveal the ad and start the exit
            // delay. A click stops that delay.
            splashADView.adListener = object : AdListener(){
                override fun onAdFailedToLoad(error: Int) {
                    super.onAdFailedToLoad(error)
                    runOnBackground { presenter.onAdFailed() }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    runOnBackground { presenter.onADLoaded() }
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    runOnBackground { presenter.onAdClicked() }
                }
            }
            // The request carries one custom targeting pair, whose key and value come from the
            // view model.
            val request = PublisherAdRequest.
                    Builder().
                    addCustomTargeting(viewModel.clickPositionKey, viewModel.clickPosition).build()
            // The view is attached to the container before loading starts, but the container only
            // becomes visible once `showAD` runs.
            splashADContainer.addView(splashADView)
            splashADView.loadAd(request)
        }
    }

    override fun showAD() {
        runOnUI(this){
            splashADContainer.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        runOnBackground {
            presenter.onViewDestroyed()
        }
        // Teardown happens right away on the calling thread, while the presenter's cleanup is
        // queued on a background thread.
        removeAdFromView()
    }

    private fun removeAdFromView(){
        // The ad is destroyed first, then its children are cleared and it is detached from the
        // container.
        splashADView.destroy()
        splashADView.removeAllViews()
        splashADContainer.removeView(splashADView)
    }

}
