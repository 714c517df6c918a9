package com.selvoro.globosatplay.core.extensions

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.selvoro.globosatplay.core.R

/**
 * Run actions on UIThread
 * @param action -> The actions to be executed on UIThread
 */
fun Activity.runOnUI(action: () -> Unit) {
    // Runs the action on the UI thread, and only while the activity is neither
    // finishing nor destroyed.
    runOnUiThread {
        if (!isFinishing && !isDestroyed)
            action()
    }
}

/**
 * Set the correct orientation according to the device
 */
fun Activity.setScreenOrientation() {
    // Tablets follow the sensor in any orientation; phones stay in portrait, honoring the user's
    // rotation lock.
    requestedOrientation =
        if (isTablet()) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
}

/**
 * Check if the device is tablet
 * @return true when the device is tablet.
 */
fun Activity.isTablet(): Boolean {
    // The device class comes only from the is_tablet boolean resource, not from measuring the
    // screen.
    return resources.getBoolean(R.bool.is_tablet)
}

/**
 * Check if the device is mobile
 * @return true when the device is not a tablet.
 */
fun Activity.isMobile(): Boolean {
    return !resources.getBoolean(R.bool.is_tablet)
}

/**
 * Check if the device is landscape
 * @return true when the device is in landscape
 */
fun Activity.isLandScape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}


/**
 * Tint the status bar with the color defined
 * @param colorResource -> The color to be set
 */
fun Activity.tintStatusBarColor(@ColorRes colorResource: Int) {
    // statusBarColor exists only from Lollipop on, so older devices keep their current color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.statusBarColor = ContextCompat.getColor(this, colorResource)
    }
}

/**
 * Tint the status bar with the color defined
 * @param color -> The color to be set
 */
fun Activity.tintStatusBarColor(color: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // parseColor throws IllegalArgumentException for a malformed string, such as one missing
        // its leading '#'.
        window.statusBarColor = Color.parseColor(color)
    }
}
