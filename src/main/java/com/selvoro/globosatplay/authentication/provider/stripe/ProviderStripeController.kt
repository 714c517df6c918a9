/*
 * Shows a stripe with the logo of the user's last associated provider whenever the auth observer
 * reports a non-empty provider list. The stripe hides three seconds later unless a swipe down hid
 * it first. onViewCreated starts the updates and onViewDestroyed stops them, and each show
 * registers the controller as the view's swipe listener.
 */
package com.selvoro.globosatplay.authentication.provider.stripe

import android.os.Handler
import android.os.Looper
import com.selvoro.globosatplay.authentication.provider.getlastssociated.Providers
import com.selvoro.playground.globoauth.GloboAuth
import com.selvoro.playground.globoauth.User
import com.selvoro.playground.globoauth.observable.GloboAuthObserver
import java.lang.ref.WeakReference

class ProviderStripeController(
    view: ProviderStripeView?,
    private val auth: GloboAuth,
    private val providers: Providers
) : SwipeDownListener {

    /**
     * Held weakly so the controller does not keep the view alive; calls through it are skipped
     * once the view is collected.
     */
    private val viewRef = WeakReference(view)
    /**
     * Reset on each show so that a swipe on an earlier stripe does not block the new auto-hide.
     */
    private var wasSwipedDown = false
    private val observer = object : GloboAuthObserver {
        override fun onUpdate(user: User) {
            with(user?.providers) {
                if (this != null && isNotEmpty()) {
                    providers
                        .getLastAssociated(this)
                        ?.whiteImageURL
                        ?.let(::show)
                }
            }
        }

        override fun onLogout() {}
    }

    fun onViewCreated() {
        auth.observable.subscribe(observer)
    }

    fun onViewDestroyed() {
        auth.observable.unsubscribe(observer)
    }

    private fun show(logoURL: String) {
        wasSwipedDown = false
        viewRef.get()?.run {
            setSwipeDownListener(this@ProviderStripeController)
            setLogoFromURL(logoURL)
            show()
            hideStripeAfterDelay(3, this)
        }
    }

    private fun hideStripeAfterDelay(seconds: Int, view: ProviderStripeView) {
        // Posted to the main thread, since updates may come on a network thread without a Looper.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!wasSwipedDown)
                view.hide()
        }, (seconds * 1000L))
    }

    override fun onSwipeDown() {
        wasSwipedDown = true
        viewRef.get()?.hide()
    }
}
