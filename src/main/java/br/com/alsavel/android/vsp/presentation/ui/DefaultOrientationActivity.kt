package br.com.alsavel.android.vsp.presentation.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.alsavel.android.vsp.presentation.isTablet

/**
 * Base of the older version's screens: phones stay in portrait, tablets follow the sensor.
 */
open class DefaultOrientationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = defaultOrientation()
    }

    private fun defaultOrientation() =
            if (isTablet()) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
