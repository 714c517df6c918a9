/*
 * Opens the account area's screens and web pages from an Activity. Most methods read the inherited
 * contextRef, while help and contact-us read activityRef. Every method does nothing if its
 * reference has been cleared. Web pages open through a new CoreNavigator built on that context.
 * Help and contact-us start their screens for a result, using request codes from HelpActivity and
 * ContactUsFragment.
 */
package com.selvoro.globosatplay.account.navigate

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.account.about.AboutActivity
import com.selvoro.globosatplay.account.about.license.LicenseActivity
import com.selvoro.globosatplay.account.about.version.VersionActivity
import com.selvoro.globosatplay.account.help.HelpActivity
import com.selvoro.globosatplay.account.help.faq.view.FaqActivity
import com.selvoro.globosatplay.account.settings.SettingsActivity
import com.selvoro.globosatplay.contact_us.view.ContactUsActivity
import com.selvoro.globosatplay.contact_us.view.ContactUsFragment
import com.selvoro.globosatplay.core.navigator.CoreNavigator
import java.lang.ref.WeakReference

class Navigator(activity: Activity) : CoreNavigator(activity) {

    /**
     * A weak reference does not keep the activity alive. Once the activity is collected,
     * navigateHelp and navigateContactUs do nothing.
     */
    val activityRef = WeakReference(activity)

    companion object {
        private const val URL_PRIVACY_POLICY = "https://privacy.example/privacy-policy/"
        private const val URL_CHAT_CONTACT = "https://chat.example/chat/login"
    }

    fun navigateVersion() {
        contextRef.get()?.let { context ->
            context.startActivity(Intent(context, VersionActivity::class.java))
        }
    }

    fun navigateLicense() {
        contextRef.get()?.let { context ->
            context.startActivity(Intent(context, LicenseActivity::class.java))
        }
    }

    fun navigatePrivacyPolicy() {
        contextRef.get()?.let { context ->
            CoreNavigator(context).navigateWebView(URL_PRIVACY_POLICY)
        }
    }

    /**
     * Unlike the URLs in the companion object, this one is read from a string resource, so it can
     * change with the resource configuration.
     */
    fun navigateUseTerms() {
        contextRef.get()?.let { context ->
            CoreNavigator(context).navigateWebView(context.getString(R.string.use_terms_url))
        }
    }

    /**
     * The activity only has to be alive here. The result is delivered to the given fragment's
     * onActivityResult with HELP_INTENT_REQUEST_CODE.
     */
    fun navigateHelp(fragment: Fragment) {
        activityRef.get()?.let {
            fragment.startActivityForResult(
                Intent(it, HelpActivity::class.java),
                HelpActivity.HELP_INTENT_REQUEST_CODE
            )
        }
    }

    /**
     * Here the activity itself starts the screen, so it receives the result under
     * CONTACT_US_INTENT_REQUEST_CODE.
     */
    fun navigateContactUs() {
        activityRef.get()?.let {
            it.startActivityForResult(
                Intent(it, ContactUsActivity::class.java),
                ContactUsFragment.CONTACT_US_INTENT_REQUEST_CODE
            )
        }
    }

    fun navigateAccountSettings() {
        contextRef.get()?.let { context ->
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    fun navigateAbout() {
        contextRef.get()?.let { context ->
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    fun navigateHelpCenter() {
        contextRef.get()?.let { context ->
            context.startActivity(Intent(context, FaqActivity::class.java))
        }
    }

    fun navigateChat() {
        contextRef.get()?.let { context ->
            CoreNavigator(context).navigateWebView(URL_CHAT_CONTACT)
        }
    }
}
