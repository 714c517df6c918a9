package tv.com.selvoro.globocastsdk.view.router

import android.os.Handler
import android.os.Looper

/**
 * Shows the mini controls in the activity being opened, then drops the reference to it.
 */
internal class DisplayMiniControlsTask(val router: MiniControlsViewRouter) : Runnable {
    override fun run() {
        router.transictioningActivity?.get()?.let { router.show(it) }
        Handler(Looper.getMainLooper()).post(TransitioningActivityClearer(this))
    }
}
