/*
 * Standalone screen that shows UseTermsFragment in useTermsContainer, under a toolbar with an up
 * arrow, with orientation set by setScreenOrientation. Unlike LicenseActivity it sends no screen
 * event itself. UseTermsFragment reports the terms of use screen when its view is created.
 */
package com.selvoro.globosatplay.account.about.useterms

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.core.extensions.setScreenOrientation

class UseTermsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_use_terms)
        setToolbar()
        setFragment()
        setScreenOrientation()
    }

    private fun setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.useTermsContainer, UseTermsFragment())
            .commit()
    }
}
