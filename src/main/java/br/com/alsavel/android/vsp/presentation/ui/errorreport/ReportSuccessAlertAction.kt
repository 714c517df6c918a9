/*
 * A callable that shows a confirmation alert, whose single button hands control back to the
 * fragment's presenter on a background thread.
 */
package br.com.alsavel.android.vsp.presentation.ui.errorreport

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground

class ReportSuccessAlertAction constructor(
        private val fragment: ErrorReportFragment
) : () -> Unit {

    override fun invoke() {
        // activity!! throws if the fragment is not attached, so invoke must only run while it is.
        val builder = AlertDialog.Builder(fragment.activity!!, R.style.AppTheme_AlertDialogStyle)
        builder.setTitle(fragment.resources.getString(R.string.error_report_alert_title))

        var message = fragment.resources.getString(R.string.error_report_alert_message)
        // The message resource is a format string, filled here with the app name.
        message = String.format(message, fragment.resources.getString(R.string.app_name))

        builder.setMessage(message)

        val confirm = DialogInterface.OnClickListener { _, _ ->
            runOnBackground {
                fragment.presenter.onClickAlertSent()
            }

        }

        val string = fragment.resources.getString(R.string.error_report_alert_confirm_button)

        builder.setPositiveButton(string, confirm)
        builder.create().show()
    }
}
