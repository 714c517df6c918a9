/*
 * Turns the launching intent's extras into two message lines and one action button. onCreate picks
 * the button's label and click listener from the redirect type, and for an app it first asks
 * hasApp whether the package is installed. Each listener is given this activity and the redirect
 * path; openApp, openStore and openSite are the public launches that take such a path.
 */
package br.com.alsavel.android.vsp.presentation.ui.avc

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.avc.AVCRedirectType

/**
 * The end-of-life notice: the app is replaced by another app (opened, or its store page when it
 * is not installed) or by a site, as AVCNavigation.goToDeath hands on.
 */
class AVCDeathActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_avc_death)
        findViewById<TextView>(R.id.avcDeathMessage1).text = intent.getStringExtra("MESSAGE1_EXTRA")
        findViewById<TextView>(R.id.avcDeathMessage2).text = intent.getStringExtra("MESSAGE2_EXTRA")
        // An absent path or product name becomes an empty string, so hasApp, the label format and
        // the listeners always get a non-null String.
        val path = intent.getStringExtra("REDIRECT_PATH_EXTRA") ?: ""
        val productName = intent.getStringExtra("PRODUCT_NAME_EXTRA") ?: ""
        val button = findViewById<Button>(R.id.avcDeathButton)
        // A missing extra, or one that is not an AVCRedirectType, casts to null. The button then
        // keeps its layout text and gets no listener.
        when (intent.getSerializableExtra("REDIRECT_TYPE_EXTRA") as? AVCRedirectType) {
            AVCRedirectType.APP -> if (hasApp(path)) {
                button.text = getString(R.string.avc_open_app, productName)
                button.setOnClickListener(OpenAppClickListener(this, path))
            } else {
                button.text = getString(R.string.avc_open_store)
                button.setOnClickListener(OpenStoreClickListener(this, path))
            }
            AVCRedirectType.SITE -> {
                button.text = getString(R.string.avc_open_site)
                button.setOnClickListener(OpenSiteClickListener(this, path))
            }
            null -> Unit
        }
    }

    fun openApp(packageName: String) {
        // getLaunchIntentForPackage returns null for a package with no launchable activity, and
        // then nothing is started.
        packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
    }

    fun openStore(packageName: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    fun openSite(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false. The info it returns is discarded.
     */
    private fun hasApp(packageName: String) = try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
