/*
 * Hosts the contact form screen: onCreate inflates the layout, installs its toolbar as the action
 * bar with an up arrow, puts a ContactUsFragment into the container, then applies the core
 * orientation extension. The layout must be set first, since the toolbar and container lookups
 * need it.
 */
package com.selvoro.globosatplay.contact_us.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.selvoro.globosatplay.contact_us.R
import com.selvoro.globosatplay.core.extensions.setScreenOrientation

class ContactUsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        setToolbar()
        setFragment()
        setScreenOrientation()
    }

    private fun setToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.contactUsToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Runs on every onCreate, including recreation, and replace swaps out whatever fragment the
     * container already holds.
     */
    private fun setFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.contactUsContainer, ContactUsFragment())
            .commit()
    }

}
