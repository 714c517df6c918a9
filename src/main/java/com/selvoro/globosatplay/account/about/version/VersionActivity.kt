/*
 * Hosts the app-version screen. onCreate installs the toolbar with an up arrow, places a
 * VersionFragment in the version container, applies the shared orientation setting and then builds
 * a ScreenSender. Each onResume reports the version screen through that sender.
 */
package com.selvoro.globosatplay.account.about.version

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.core.extensions.setScreenOrientation

class VersionActivity : AppCompatActivity() {

    companion object {
        const val KEY_VERSION_STRING = "key_version_string"
    }

    /**
     * Built in onCreate, so it is always initialised by the time onResume runs.
     */
    private lateinit var screenSender: ScreenSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_version)
        setToolbar()
        setFragment()
        setScreenOrientation()

        screenSender = ScreenSender.Builder().setActivity(this).build()
    }

    override fun onResume() {
        super.onResume()
        screenSender.sendVersionScreen()
    }

    private fun setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setFragment() {
        val fragment = VersionFragment()
        supportFragmentManager.beginTransaction().replace(R.id.versionContainer, fragment).commit()
    }

}
