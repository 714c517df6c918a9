/*
 * Hosts the FAQ screen: it inflates the help-center layout, installs its toolbar as the action bar
 * with an up arrow, places a new FaqFragment in helpCenterContainer, then applies the screen
 * orientation extension.
 */
package com.selvoro.globosatplay.account.help.faq.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.core.extensions.setScreenOrientation

internal class FaqActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_help_center)
        setToolbar()
        setFragment()
        setScreenOrientation()
    }

    private fun setToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setFragment() {
        val fragment = FaqFragment()
        // replace runs on every onCreate, including recreation after rotation, so any fragment the
        // manager restored is swapped for a fresh one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.helpCenterContainer, fragment)
            .commit()
    }
}
