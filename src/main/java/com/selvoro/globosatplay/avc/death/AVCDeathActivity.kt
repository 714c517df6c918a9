/*
 * Shows two messages from the launching intent and, when a Redirection extra is present, sets up
 * the button to open an installed app, its store page or a website. For the APP type, the
 * installed-package check decides the button's label and action: open the app if it is installed,
 * otherwise open the store. Each action builds its own CoreNavigator on the current activity.
 */
package com.selvoro.globosatplay.avc.death

import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globosatplay.avc.R
import com.selvoro.globosatplay.avc.check.entity.Redirection
import com.selvoro.globosatplay.avc.check.entity.RedirectionType
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import com.selvoro.globosatplay.core.navigator.CoreNavigator

class AVCDeathActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_avc_death)
        setScreenOrientation()
        val messageText1 = intent.getStringExtra(MESSAGE1_EXTRA)
        val messageText2 = intent.getStringExtra(MESSAGE2_EXTRA)
        // The safe cast gives null when the extra is missing or is not a Redirection, so no
        // redirect is set up.
        val redirection = intent.getSerializableExtra(REDIRECTION_EXTRA) as? Redirection

        val message1Label: TextView = findViewById(R.id.avcDeathMessage1)
        message1Label.text = messageText1

        val message2Label: TextView = findViewById(R.id.avcDeathMessage2)
        message2Label.text = messageText2

        // With no redirection, or a type other than APP or SITE, the button keeps its layout text
        // and has no click listener.
        redirection?.let {
            when (it.type) {
                RedirectionType.APP -> {
                    // The same path serves as the installed-package id and as the store package
                    // id.
                    if (hasApp(it.path)) {
                        val redirectButton: Button = findViewById(R.id.avcDeathButton)
                        redirectButton.text = "IR PARA O ${it.productName}"
                        redirectButton.setOnClickListener {
                            // The listener reads the outer redirection, which is the same object
                            // as it, so the path is the one checked above.
                            openApp(redirection.path)
                        }
                    } else {
                        val redirectButton: Button = findViewById(R.id.avcDeathButton)
                        redirectButton.text = "IR PARA LOJA"
                        redirectButton.setOnClickListener {
                            openStore(redirection.path)
                        }
                    }
                }
                RedirectionType.SITE -> {
                    val redirectButton: Button = findViewById(R.id.avcDeathButton)
                    redirectButton.text = "IR PARA O SITE"
                    redirectButton.setOnClickListener {
                        openSite(redirection.path)
                    }
                }
                else -> {}
            }
        }
    }

    private fun openSite(url: String) {
        val navigator = CoreNavigator(this)
        navigator.openBrowser(url)
    }

    private fun openApp(packageId: String) {
        val navigator = CoreNavigator(this)
        navigator.openApp(packageId)
    }

    private fun openStore(playStorePackage: String) {
        val navigator = CoreNavigator(this)
        navigator.openPlayStore(playStorePackage)
    }

    /**
     * getPackageInfo throws when the package is not installed, and any exception here counts as
     * not installed.
     */
    private fun hasApp(playStorePackage: String): Boolean {
        return try {
            packageManager.getPackageInfo(
                    playStorePackage,
                    PackageManager.GET_ACTIVITIES
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        const val MESSAGE1_EXTRA = "MESSAGE1_EXTRA"
        const val MESSAGE2_EXTRA = "MESSAGE2_EXTRA"
        /**
         * The key's value differs from the constant's name, so senders must use the constant and
         * not the literal name.
         */
        const val REDIRECTION_EXTRA = "REDIRECTION_TYPE_EXTRA"
    }
}
