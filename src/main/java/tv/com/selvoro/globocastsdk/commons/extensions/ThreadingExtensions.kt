/*
 * Helpers that post an action to the UI thread and drop it if the hosting activity is finishing.
 * Nullable overloads fall back to ThreadingManager.default when no host is given.
 */
package tv.com.selvoro.globocastsdk.commons.extensions

import android.app.Activity
import androidx.fragment.app.Fragment
import tv.com.selvoro.globocastsdk.commons.threading.ThreadingManager

/**
 * For context not finished
 */
internal fun Activity.runOnUI(action: () -> Unit) {
    runOnUiThread {
        // Checked when the posted runnable runs, not when it is posted, so an activity that
        // finishes in between skips the action.
        if (!isFinishing) {
            action()
        }
    }
}

/**
 * For fragment not attached
 */
internal fun Fragment.runOnUI(action: () -> Unit) {
    // A fragment with no activity drops the action without running it.
    activity?.runOnUI(action)
}

internal fun runOnUiThread(fragment: Fragment?, action: () -> Unit) {
    if (fragment != null) {
        fragment.runOnUI(action)
    } else {
        ThreadingManager.default.runOnUI(action)
    }
}

internal fun runOnUiThread(activity: Activity?, action: () -> Unit) {
    if (activity != null) {
        activity.runOnUI(action)
    } else {
        ThreadingManager.default.runOnUI(action)
    }
}
