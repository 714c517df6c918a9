/*
 * Shows a non-cancelable alert saying the device is unauthorized, with errorCode formatted into
 * the message.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import androidx.appcompat.app.AlertDialog
import br.com.alsavel.android.vsp.R

/**
 * Each invoke shows a new dialog; onClick is kept for the positive-button listener.
 */
internal class UnauthorizedDeviceDialogAction(private val activity: ConsumptionActivity, private val errorCode: Int, val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        AlertDialog.Builder(activity, R.style.AppTheme_AlertDialogStyle)
                .setCancelable(false)
                .setTitle(R.string.unauthorized_device_title)
                .setMessage(activity.getString(R.string.unauthorized_device_message, errorCode))
                .setPositiveButton(R.string.unauthorized_device_bt1, UnauthorizedDeviceClickListener(this))
                .setNegativeButton(R.string.unauthorized_device_bt2, null)
                .create()
                .show()
    }
}
