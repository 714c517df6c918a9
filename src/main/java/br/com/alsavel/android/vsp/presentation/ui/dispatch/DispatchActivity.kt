/*
 * onCreate builds the presenter, wires the retry button and starts the presenter off the main
 * thread. From then on the presenter drives the screen through the DispatchView methods, each of
 * which switches to the UI thread. The loading and failure panels are toggled as a pair, and the
 * version-check outcomes hand off to AVCNavigation. Deep links that reach a running instance go to
 * the presenter through onNewIntent.
 */
package br.com.alsavel.android.vsp.presentation.ui.dispatch

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.avc.AVCRedirectType
import br.com.alsavel.android.vsp.presentation.factory.presentation.dispatch.DispatchPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.avc.AVCNavigation

/**
 * Between the splash and the app: the version check, the prefetch, then the tutorial, the main
 * screen or a deep link, as the presenter decides. A failed prefetch shows the error with a retry.
 */
class DispatchActivity : AppCompatActivity(), DispatchView {

    private lateinit var presenter: DispatchPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dispatch)
        presenter = DispatchPresenterFactory.create(this)
        // The presenter exists before any tap, because it is assigned on the line above the
        // listener.
        findViewById<View>(R.id.dispatchTryAgain).setOnClickListener { runOnBackground { presenter.onClickTryAgain() } }
        runOnBackground { presenter.onViewCreated() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents with no data string are ignored, so only deep links reach the presenter.
        intent.dataString?.let { deeplink -> runOnBackground { presenter.newIntentFound(deeplink) } }
    }

    /**
     * This is a synchronous check, so the presenter may call it from its background thread without
     * runOnUI.
     */
    override fun isPlayServicesUpdated(): Boolean =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

    override fun showLoading() = runOnUI {
        findViewById<View>(R.id.dispatchLoading).visibility = View.VISIBLE
        findViewById<View>(R.id.dispatchFailure).visibility = View.GONE
    }

    override fun showPlayServicesError() = runOnUI {
        findViewById<View>(R.id.dispatchLoading).visibility = View.GONE
        val availability = GoogleApiAvailability.getInstance()
        // getErrorDialog returns null when the status has no user-facing resolution. In that case
        // nothing is shown and the dismiss callback never runs.
        val dialog = availability.getErrorDialog(this, availability.isGooglePlayServicesAvailable(this), 0)
        // Unlike the other presenter calls, this one runs on the UI thread, inside the dismiss
        // listener.
        dialog?.setOnDismissListener { presenter.onClickPlayServicesError() }
        dialog?.show()
    }

    override fun showAvcSimpleOrMedium() = runOnUI {
        AVCNavigation.goToSimpleOrMedium(this, object : AVCNavigation.simpleOrMediumClickListener {
            override fun onClickClose() = runOnBackground { presenter.onClickCloseSimpleMediumAvc() }
            // Update calls the presenter on the thread that fires the click, while close moves to
            // the background first.
            override fun onClickUpdate() { presenter.onClickUpdateSimpleMediumAvc() }
        })
    }

    override fun showAvcCritical(message: String?) = runOnUI { AVCNavigation.goToCritical(this, message, null) }

    override fun showAvcDeath(message: String?, subMessage: String?, redirectType: AVCRedirectType, path: String, productName: String) =
            runOnUI { AVCNavigation.goToDeath(this, message, subMessage, redirectType, path, productName) }

    override fun showFailure(errorCode: Int) = runOnUI {
        findViewById<View>(R.id.dispatchLoading).visibility = View.GONE
        findViewById<View>(R.id.dispatchFailure).visibility = View.VISIBLE
        // The error code is passed as a string into the connection-failure text, for example 503
        // becomes "503".
        findViewById<TextView>(R.id.dispatchFailureMessage).text = getString(R.string.connectionless_message, errorCode.toString())
    }

    /**
     * Finishes this screen; whatever it launched beforehand stays open.
     */
    override fun close() = finish()
}
