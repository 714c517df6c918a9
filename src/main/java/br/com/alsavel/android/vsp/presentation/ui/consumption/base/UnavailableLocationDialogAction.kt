/*
 * Shows a non-cancelable alert about an unavailable location, with errorCode formatted into the
 * text.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import androidx.appcompat.app.AlertDialog
import br.com.alsavel.android.vsp.R

/**
 * Each invoke shows a new dialog; onClick is kept so the positive-button listener can run it.
 */
internal class UnavailableLocationDialogAction(private val activity: ConsumptionActivity, private val errorCode:Int, val onClick:() -> Unit) : () -> Unit{
    override fun invoke() {
        AlertDialog.Builder(activity, R.style.AppTheme_AlertDialogStyle)
                .setCancelable(false)
                .setTitle(activity.getString(R.string.unavaible_location_message, errorCode))
                .setMessage(activity.getString(R.string.unavaible_location_message, errorCode))
                .setPositiveButton(R.string.unavaible_location_bt1, UnavailableLocationClickListener(this))
                .setNegativeButton(R.string.unavaible_location_bt2, null)
                .create()
                .show()
    }
}
