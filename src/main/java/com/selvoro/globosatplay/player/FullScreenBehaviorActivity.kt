package com.selvoro.globosatplay.player

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globosatplay.core.extensions.isTablet

/**
 * Ties fullscreen to orientation: landscape hides the system bars and calls onEnterFullScreen,
 * portrait shows them and calls onExitFullScreen.
 */
abstract class FullScreenBehaviorActivity : AppCompatActivity() {

    abstract fun onEnterFullScreen()
    abstract fun onExitFullScreen()

    var lockOrientationOnPortrait = false

    private val orientationHandler = Handler(Looper.getMainLooper())

    private val freeRotationRunnable = Runnable {
        requestedOrientation = SCREEN_ORIENTATION_USER
    }

    override fun onResume() {
        super.onResume()
        // Only phones in landscape get the bars hidden again on resume; tablets keep their bars
        // here.
        if ((resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) && (!isTablet())) {
            hideSystemUI()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientations other than portrait and landscape fall through and change nothing.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                onExitFullScreen()
                showSystemUI()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                onEnterFullScreen()
                hideSystemUI()
            }
        }
    }

    private fun hideSystemUI() {
        // Enables sticky immersive mode.
        window.decorView.apply {
                systemUiVisibility = ( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY ) }
        // The window-level fullscreen flag is set alongside the view flags, and showSystemUI
        // clears it.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        supportActionBar?.hide()
    }

    private fun showSystemUI() {
        // Shows the system bars by removing all the flags
        // except for the ones that make the content appear under the system bars.
        window.decorView.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        supportActionBar?.show()
    }

    /**
     * fullscreen landscape on smartphones
     */
    open fun enterFullScreen() {
        // Phones only request landscape; the bars are hidden later, when onConfigurationChanged
        // sees the rotation. Tablets hide the bars without rotating.
        orientationHandler.removeCallbacks(freeRotationRunnable)
        if (!isTablet()) {
            requestedOrientation = SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            hideSystemUI()
        }
    }

    /**
     * exit fullscreen landscape on smartphones
     */
    open fun exitFullScreen() {
        // Applies to tablets too. Forcing portrait drives the portrait branch of
        // onConfigurationChanged, and after 1000 ms the orientation goes back to
        // SCREEN_ORIENTATION_USER, unless fullscreen or the portrait lock is asked for meanwhile.
        requestedOrientation = SCREEN_ORIENTATION_USER_PORTRAIT
        // Let the user rotate freely again after a second
        orientationHandler.removeCallbacks(freeRotationRunnable)
        orientationHandler.postDelayed(freeRotationRunnable, 1000)
        showSystemUI()
    }

    fun lockPortraitOnSmartphone() {
        if (!isTablet()) {
            orientationHandler.removeCallbacks(freeRotationRunnable)
            requestedOrientation = SCREEN_ORIENTATION_USER_PORTRAIT
        }
    }

    fun releaseOrientationOnSmartphone() {
        // While lockOrientationOnPortrait is true, a phone stays in the portrait set by
        // lockPortraitOnSmartphone.
        if (!isTablet() && !lockOrientationOnPortrait) {
            requestedOrientation = SCREEN_ORIENTATION_USER
        }
    }
}
