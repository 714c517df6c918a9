/*
 * Shows two messages and one button whose text all come from the launching intent, and opens the
 * store page for a package id from the same intent when the button is tapped. Extras are read once
 * in onCreate, and the companion constants are the keys callers must use.
 */
package com.selvoro.globosatplay.avc.critical

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globosatplay.avc.R
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import com.selvoro.globosatplay.core.navigator.CoreNavigator

class AVCCriticalActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_avc_critical)
        setScreenOrientation()
        // Absent extras come back as null, and a null text leaves the label empty.
        val messageText1 = intent.getStringExtra(MESSAGE_1_EXTRA)
        val messageText2 = intent.getStringExtra(MESSAGE_2_EXTRA)
        val packageId = intent.getStringExtra(PACKAGE_EXTRA)

        val message1Label: TextView = findViewById(R.id.avcCriticalMessage1)
        message1Label.text = messageText1

        val message2Label: TextView = findViewById(R.id.avcCriticalMessage2)
        message2Label.text = messageText2

        val closeButton: Button = findViewById(R.id.avcCriticalButton)
        closeButton.setOnClickListener {
            // A missing package extra is turned into an empty string, so the store navigation is
            // still attempted.
            openPlayStore(packageId ?: "")
        }
    }

    private fun openPlayStore(playStorePackage: String) {
        val navigator = CoreNavigator(this)
        navigator.openPlayStore(playStorePackage)
    }

    /**
     * Keys callers must use when filling the launching intent.
     */
    companion object {
        const val MESSAGE_1_EXTRA = "MESSAGE_1_EXTRA"
        const val MESSAGE_2_EXTRA = "MESSAGE_2_EXTRA"
        const val PACKAGE_EXTRA = "PACKAGE_EXTRA"
    }
}
