package tv.com.selvoro.globocastsdk.view.router

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import tv.com.selvoro.globocastsdk.commons.extensions.runOnUiThread

/**
 * The activity a router shows its views in (held weakly), and whether its view is showing.
 */
internal abstract class BaseViewRouter {
    var activity: WeakReference<FragmentActivity>? = null
        private set
    private var displaying = false

    fun configure(activity: FragmentActivity?) {
        this.activity = activity?.let { WeakReference(it) }
    }

    fun isDisplaying(): Boolean = displaying

    fun setBeginDisplaying() {
        displaying = true
    }

    fun setEndDisplaying() {
        displaying = false
    }

    protected fun runOnUi(action: () -> Unit) {
        runOnUiThread(activity?.get(), action)
    }
}
