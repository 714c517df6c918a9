/*
 * Hosts the help menu and is the click listener for its three buttons. HelpFragment sends clicks
 * back to onClick, which picks a path by device size. On phones every button navigates away
 * through Navigator. On tablets the FAQ and contact-us fragments load into the help content area,
 * while chat still goes through Navigator. When contact-us finishes with RESULT_OK, the activity
 * passes RESULT_OK to its own caller and closes.
 */
package com.selvoro.globosatplay.account.help

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.account.R
import com.selvoro.globosatplay.account.help.faq.view.FaqFragment
import com.selvoro.globosatplay.account.navigate.Navigator
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.contact_us.view.ContactUsFragment
import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.core.extensions.setScreenOrientation

class HelpActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        const val HELP_INTENT_REQUEST_CODE = 1312
    }

    private lateinit var screenSender: ScreenSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        setToolbar()
        setScreenOrientation()
        // HelpFragment's onAttach throws unless its host implements View.OnClickListener, which
        // this activity does.
        replaceFragment(HelpFragment(), R.id.helpContainer)

        screenSender = ScreenSender.Builder().setActivity(this).build()
    }

    override fun onResume() {
        super.onResume()
        screenSender.sendHelpScreen()
    }

    private fun setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onClick(view: View?) {
        when (isTablet()) {
            false -> onClickSmartPhone(view)
            true -> onClickTablet(view)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful contact-us request closes help; a cancelled one, or any other request
        // code, leaves the screen open.
        if (resultCode == RESULT_OK && requestCode == ContactUsFragment.CONTACT_US_INTENT_REQUEST_CODE) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun onClickSmartPhone(view: View?) {
        // A new Navigator is made on each click, and a view with none of the three ids does
        // nothing.
        val navigator = Navigator(this)
        when (view?.id) {
            R.id.helpCenterButton -> navigator.navigateHelpCenter()
            R.id.startChatButton -> navigator.navigateChat()
            R.id.contactUsButton -> navigator.navigateContactUs()
        }
    }

    private fun onClickTablet(view: View?) {
        when (view?.id) {
            R.id.helpCenterButton -> replaceFragment(FaqFragment(), R.id.helpContent)
            R.id.startChatButton -> Navigator(this).navigateChat()
            R.id.contactUsButton -> replaceFragment(ContactUsFragment(), R.id.helpContent)
        }
    }

    private fun replaceFragment(fragment: Fragment, @IdRes contentId: Int) {
        // Replace drops whatever fragment the container held, so repeated tablet clicks swap the
        // content rather than stacking it, and no back-stack entry is added.
        supportFragmentManager.beginTransaction().replace(contentId, fragment).commit()
    }

}
