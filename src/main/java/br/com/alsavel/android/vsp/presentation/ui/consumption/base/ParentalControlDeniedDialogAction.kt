/*
 * Shows a non-cancelable alert saying parental control denied playback, with classification and
 * errorCode in the message.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import androidx.appcompat.app.AlertDialog
import br.com.alsavel.android.vsp.R

/**
 * Each invoke shows a new dialog; onClick is kept so the positive-button listener can run it.
 */
internal class ParentalControlDeniedDialogAction(private val activity: ConsumptionActivity, private val classification: String, private val errorCode: Int, val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        AlertDialog.Builder(activity, R.style.AppTheme_AlertDialogStyle)
                .setCancelable(false)
                .setTitle(R.string.parental_control_denied_title)
                .setMessage(activity.getString(R.string.parental_control_denied_message, classification, errorCode))
                .setPositiveButton(R.string.parental_control_denied_bt1, ParentalControlDeniedClickListener(this))
                .setNegativeButton(R.string.parental_control_denied_bt2, null)
                .create()
                .show()
    }
}
