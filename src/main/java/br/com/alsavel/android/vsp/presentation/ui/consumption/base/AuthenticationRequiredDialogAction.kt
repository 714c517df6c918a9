/*
 * Shows a non-cancelable alert saying authentication is required, with errorCode formatted into
 * the message.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import androidx.appcompat.app.AlertDialog
import br.com.alsavel.android.vsp.R

/**
 * Invoking the action builds and shows a new dialog each time; onClick is kept for the
 * positive-button listener to run.
 */
internal class AuthenticationRequiredDialogAction(private val activity: ConsumptionActivity, private val errorCode: Int, val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        AlertDialog.Builder(activity, R.style.AppTheme_AlertDialogStyle)
                .setCancelable(false)
                .setTitle(R.string.authentication_required_title)
                .setMessage(activity.getString(R.string.authentication_required_message, errorCode))
                .setPositiveButton(R.string.authentication_required_bt1, AuthenticationRequiredClickListener(this))
                .setNegativeButton(R.string.authentication_required_bt2, null)
                .create()
                .show()
    }
}
