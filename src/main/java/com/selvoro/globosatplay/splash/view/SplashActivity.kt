/*
 * Provides the abstract splash activity; a subclass supplies splashNavigator. onCreate sets the
 * layout, registers with AuthManager, sets the orientation, then builds the controller through
 * SplashInjection and calls onViewCreated. That order matters, because the controller needs the
 * activity and splashNavigator at build time. The callbacks switch to the UI thread to show an
 * update dialog or an error panel, and each user choice is passed back to the controller on a
 * background thread.
 */
package com.selvoro.globosatplay.splash.view

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.authentication.error.GloboAuthError
import com.selvoro.globosatplay.avc.check.view.AVCView
import com.selvoro.globosatplay.core.contracts.SplashNavigator
import com.selvoro.globosatplay.core.extensions.runOnBackground
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import com.selvoro.globosatplay.splash.R
import com.selvoro.globosatplay.splash.SplashController
import com.selvoro.globosatplay.splash.SplashInjection

abstract class SplashActivity : AppCompatActivity(), SplashView, AVCView {

    /**
     * This is read in onCreate when SplashInjection is built, so the subclass must be able to
     * supply it at that point.
     */
    abstract val splashNavigator: SplashNavigator

    private lateinit var splashInjection: SplashInjection
    /**
     * The dialog and retry handlers use this field; reaching them before onCreate assigns it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: SplashController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        AuthManager.instance.setActivity(this)
        setScreenOrientation()
        splashInjection = SplashInjection(this, splashNavigator)
        // The controller is assigned before onViewCreated, so any callback it triggers finds the
        // field set.
        controller = splashInjection.make()
        controller.onViewCreated()
    }

    override fun showAvcSimpleOrMedium() {
        runOnUI {
            // The dialog cannot be cancelled, so it closes only through its two buttons, and each
            // button routes to the controller off the main thread.
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.avc_simple_or_medium_dialog_title)
                .setMessage(R.string.avc_simple_or_medium_dialog_message)
                .setPositiveButton(R.string.avc_simple_or_medium_dialog_positive_button) { _, _ ->
                    runOnBackground { controller.onClickUpdate() }
                }
                .setNegativeButton(R.string.avc_simple_or_medium_dialog_negative_button) { _, _ ->
                    runOnBackground { controller.onClickCancel() }
                }
                .create()
                .show()
        }
    }

    override fun showTryAgain(globoAuthError: GloboAuthError) {
        runOnUI {

            // Inflate from stub or find container if already inflated
            val container: View? = findViewById<ViewStub>(R.id.errorViewStub)?.inflate()
                ?: findViewById(R.id.errorContainer)

            container?.let { content ->

                content.findViewById<TextView>(R.id.errorTitle)?.let { errorTitle ->
                    if (globoAuthError.title.isNotEmpty()) {
                        errorTitle.text = globoAuthError.title
                    }
                }

                content.findViewById<TextView>(R.id.errorDescription)?.let { errorDescription ->
                    if (globoAuthError.message.isNotEmpty()) {
                        errorDescription.text = globoAuthError.message
                    }
                }

                // setOnClickListener replaces any earlier listener, so repeated errors do not
                // stack retry calls.
                content.findViewById<Button>(R.id.errorButton)?.setOnClickListener {

                    // Hide view before retrying
                    content.visibility = View.GONE

                    runOnBackground {
                        controller.onClickTryAgain()
                    }
                }

                // The panel is made visible only after its texts and listener are set.
                content.visibility = View.VISIBLE
            }
        }
    }
}
