/*
 * Standalone screen that shows LicenseFragment in licenseContainer, under a toolbar with an up
 * arrow. Its orientation is set by the setScreenOrientation extension. The license screen is
 * reported through ScreenSender on every resume.
 */
package com.selvoro.globosatplay.account.about.license

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.core.extensions.setScreenOrientation

class LicenseActivity : AppCompatActivity() {

    /**
     * Created in onCreate, before onResume first uses it.
     */
    private lateinit var screenSender: ScreenSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license)
        setToolbar()
        setFragment()
        setScreenOrientation()

        screenSender = ScreenSender.Builder().setActivity(this).build()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including returns from other activities, not only the first time
        // the screen shows.
        screenSender.sendLicenseScreen()
    }

    private fun setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.licenseContainer, LicenseFragment())
            .commit()
    }
}
