package com.selvoro.globosatplay.core.extensions

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.core.R

/**
 * Run actions on UIThread
 * @param action -> The actions to be executed on UIThread
 */
fun Fragment.runOnUI(action: () -> Unit) {
    // Drops the action silently unless the fragment is added, attached, not being removed and has
    // a view.
    if (isNotSafe()) {
        return
    }
    // The activity check then also drops the action if the activity is finishing or destroyed.
    activity?.runOnUI(action)
}

/**
 * Checks whether Fragment is not Safe
 * @return true if the Fragment is not safe
 */
fun Fragment.isNotSafe(): Boolean = !isSafe()

/**
 * Checks whether Fragment is Safe
 * @return true if the Fragment is IS safe
 */
fun Fragment.isSafe(): Boolean = !isRemoving
        && activity != null && !isDetached && isAdded && view != null

/**
 * Set the correct orientation according to the device
 */
fun Fragment.setScreenOrientation() {
    // Does nothing when the fragment has no activity.
    activity?.requestedOrientation =
        if (isTablet()) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
}

/**
 * Check if the device is tablet
 * @return true when the device is tablet.
 */
fun Fragment.isTablet(): Boolean {
    // resources throws IllegalStateException when the fragment is not attached to a context.
    return resources.getBoolean(R.bool.is_tablet)
}

/**
 * Check if the device is mobile
 * @return true when the device is not a tablet.
 */
fun Fragment.isMobile(): Boolean {
    return !resources.getBoolean(R.bool.is_tablet)
}

/**
 * Check if the device is landscape
 * @return true when the device is in landscape
 */
fun Fragment.isLandScape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * Tint the status bar with the color defined
 * @param colorResource -> The color to be set
 */
fun Fragment.tintStatusBarColor(@ColorRes colorResource: Int) {
    // Both context and activity must be present; otherwise the tint is skipped.
    if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        activity?.window?.statusBarColor = ContextCompat.getColor(context as Context, colorResource)
    }
}

/**
 * Tint the status bar with the color defined
 * @param color -> The color to be set
 */
fun Fragment.tintStatusBarColor(color: String) {
    if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // parseColor throws IllegalArgumentException on a malformed color string.
        activity?.window?.statusBarColor = Color.parseColor(color)
    }
}
