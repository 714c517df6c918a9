package br.com.alsavel.android.vsp.presentation.ui.splash

import br.com.alsavel.android.vsp.domain.advertisement.splash.ShowSplashAD
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.splash.ad.SplashADViewModelMapper
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * Controls splash timing. After the view is created it waits 2000 ms, then hands the ad to the
 * view. A loaded ad stays on screen for 4000 ms before the splash exits. A failed ad exits
 * immediately. A click cancels the pending exit, and the next resume exits instead. The view is
 * held weakly and every call to it is null-checked, so the presenter never keeps a destroyed
 * screen alive.
 */
open class SplashPresenter(private val navigator: Navigator, view: SplashView, private val showSplashAD: ShowSplashAD) {

    companion object {
        /**
         * Both delays are in milliseconds, as `Timer.schedule` expects.
         */
        const val AD_DELAY: Long = 4000
        const val SPLASH_DELAY: Long = 2000

    }

    // Set when the user opened the ad, so returning to the splash leaves it
    private var backFromAD : Boolean = false
    private val view = WeakReference(view)
    private val timer = Timer()

    /**
     * These sizes are open so the tablet presenter can supply larger ones.
     */
    open fun getADWidth() = 290
    open fun getADHeight() = 435

    fun onViewCreated() {
        // The ad is fetched on the caller's thread, and the delayed task then runs on the timer's
        // thread.
        val ad = showSplashAD.execute()
        timer.schedule(object : TimerTask() {
            override fun run() {
                view.get()?.setAD(SplashADViewModelMapper.from(ad, getADWidth(), getADHeight()))
            }
        }, SPLASH_DELAY)
    }

    fun onViewResumed() {
        if(backFromAD) exit()
    }

    fun onAdFailed() {
        exit()
    }

    fun onADLoaded() {
        view.get()?.showAD()
        timer.schedule(object : TimerTask(){
            override fun run() {
                exit()
            }
        } , AD_DELAY)
    }

    fun onAdClicked() {
        // Cancelling drops the pending `AD_DELAY` exit, so the splash waits until the user comes
        // back.
        timer.cancel()
        timer.purge()
        backFromAD = true
    }

    /**
     * Navigation still happens even if the view has already been collected, because the navigator
     * is held strongly.
     */
    private fun exit(){
        view.get()?.finish()
        navigator.navigateDispatch()
    }

    fun onViewDestroyed() {
        timer.cancel()
        timer.purge()
    }
}
