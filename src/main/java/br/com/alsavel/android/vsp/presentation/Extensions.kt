/*
 * Helpers for running work on one shared background thread or on the UI thread, and for reading
 * the is_tablet flag, with JvmName wrappers for Java callers.
 */
package br.com.alsavel.android.vsp.presentation

import android.app.Activity
import androidx.fragment.app.Fragment

import br.com.alsavel.android.vsp.R

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Has a single thread, so background actions run one at a time in submission order.
 */
private val IO_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()

fun runOnBackground(action: () -> Unit) {
    IO_EXECUTOR.execute { action() }
}

fun Activity.runOnUI(action: () -> Unit) {
    runOnUiThread {
        // The check happens on the UI thread when the action runs, so an action posted earlier is
        // dropped if the activity is finishing by then.
        if (!isFinishing) action()
    }
}

fun Activity.isTablet() = this.resources.getBoolean(R.bool.is_tablet)

@JvmName("runOnUIOfActivity")
fun runOnUI(activity: Activity, action: () -> Unit) = activity.runOnUI(action)

@JvmName("isTabletActivity")
fun isTablet(activity: Activity) = activity.isTablet()

fun Fragment.runOnUI(action: () -> Unit) {
    // Does nothing when the fragment has no activity.
    this.activity?.runOnUI { action() }
}

fun Fragment.isTablet() = this.resources.getBoolean(R.bool.is_tablet)

@JvmName("runOnUIOfFragment")
fun runOnUI(fragment: Fragment, action: () -> Unit) = fragment.runOnUI(action)
