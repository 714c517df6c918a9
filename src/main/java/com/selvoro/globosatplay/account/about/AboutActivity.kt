/*
 * Hosts the about screen and handles clicks on its four entries. onCreate sets up the toolbar and
 * orientation, puts AboutFragment into aboutContainer and builds the ScreenSender. The activity is
 * the View.OnClickListener that AboutFragment attaches to its entries. On phones a click opens a
 * separate screen through Navigator. On tablets the matching detail fragment is swapped into
 * aboutContent inside this same activity. Each resume reports the about screen.
 */
package com.selvoro.globosatplay.account.about

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.account.about.license.LicenseFragment
import com.selvoro.globosatplay.account.about.privacypolicy.PrivacyPolicyFragment
import com.selvoro.globosatplay.account.about.useterms.UseTermsFragment
import com.selvoro.globosatplay.account.about.version.VersionFragment
import com.selvoro.globosatplay.account.navigate.Navigator
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.core.extensions.setScreenOrientation

class AboutActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Built at the end of onCreate, which always runs before onResume reads it.
     */
    private lateinit var screenSender: ScreenSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setToolbar()
        setScreenOrientation()

        replaceFragment(
            AboutFragment(),
            R.id.aboutContainer
        )

        screenSender = ScreenSender.Builder().setActivity(this).build()
    }

    override fun onResume() {
        super.onResume()
        // Sent on each resume rather than once in onCreate, so coming back to this activity from
        // another one reports the screen again.
        screenSender.sendAboutScreen()
    }

    private fun setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Reached through the listener AboutFragment sets on its entries. The isTablet extension
     * decides which of the two handlers runs.
     */
    override fun onClick(view: View?) {
        if (!isTablet()) {
            onClickSmartPhone(view)
        } else {
            onClickTablet(view)
        }
    }

    /**
     * A new Navigator is made per click. A null view or an id other than the four entries matches
     * no branch, so nothing happens.
     */
    private fun onClickSmartPhone(view: View?) {
        val navigator = Navigator(this@AboutActivity)
        when (view?.id) {
            R.id.version -> {
                navigator.navigateVersion()
            }
            R.id.license -> {
                navigator.navigateLicense()
            }
            R.id.privacyPolicy -> {
                navigator.navigatePrivacyPolicy()
            }
            R.id.useTerms -> {
                navigator.navigateUseTerms()
            }
        }
    }

    /**
     * Detail fragments go into a second container, aboutContent, so the AboutFragment in
     * aboutContainer stays in place. Each click replaces whatever detail fragment was shown
     * before.
     */
    private fun onClickTablet(view: View?) {
        when (view?.id) {
            R.id.version -> {
                replaceFragment(
                    VersionFragment(),
                    R.id.aboutContent
                )
            }
            R.id.license -> {
                replaceFragment(
                    LicenseFragment(),
                    R.id.aboutContent
                )
            }
            R.id.privacyPolicy -> {
                replaceFragment(
                    PrivacyPolicyFragment(),
                    R.id.aboutContent
                )
            }
            R.id.useTerms -> {
                replaceFragment(
                    UseTermsFragment(),
                    R.id.aboutContent
                )
            }
        }
    }

    /**
     * The transaction is committed without addToBackStack, so Back leaves the activity instead of
     * undoing a swap.
     */
    private fun replaceFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .commit()
    }
}
