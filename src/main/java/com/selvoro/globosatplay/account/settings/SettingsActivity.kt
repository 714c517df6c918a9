/*
 * Settings screen with an up-enabled toolbar and two entries. One opens the system location
 * settings, and the other shows the playback-quality dialog. The screen-view event is sent on
 * every resume, so returning from the system settings or another screen reports it again.
 */
package com.selvoro.globosatplay.account.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import com.selvoro.globosatplay.playbackquality.view.alertdialog.PlaybackQualityDialog

class SettingsActivity : AppCompatActivity() {

    private lateinit var screenSender: ScreenSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setScreenOrientation()

        // The sender must be built here, before onResume reads this lateinit field.
        screenSender = ScreenSender.Builder().setActivity(this).build()

        setListeners()
    }

    override fun onResume() {
        super.onResume()

        screenSender.sendConfigurationScreen()
    }

    private fun setListeners() {
        findViewById<TextView>(R.id.geoLocationButton).setOnClickListener {
            // This opens the platform's location settings as a separate activity. Coming back
            // calls onResume, which sends another configuration-screen event.
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        findViewById<TextView>(R.id.playbackQualityButton).setOnClickListener {
            PlaybackQualityDialog(this).show()
        }
    }
}
