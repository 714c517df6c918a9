/*
 * Shows a non-cancelable alert for an unknown error, with errorCode formatted into the message.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import androidx.appcompat.app.AlertDialog
import br.com.alsavel.android.vsp.R

/**
 * Each invoke shows a new dialog; onClick is kept for the positive-button listener.
 */
internal class UnknownErrorDialogAction(private val activity: ConsumptionActivity, private val errorCode: Int, val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        AlertDialog.Builder(activity, R.style.AppTheme_AlertDialogStyle)
                .setCancelable(false)
                .setTitle(R.string.unknow_title)
                .setMessage(activity.getString(R.string.unknow_message, errorCode))
                .setPositiveButton(R.string.unknow_bt1, UnknownErrorClickListener(this))
                .setNegativeButton(R.string.unknow_bt2, null)
                .create()
                .show()
    }
}
