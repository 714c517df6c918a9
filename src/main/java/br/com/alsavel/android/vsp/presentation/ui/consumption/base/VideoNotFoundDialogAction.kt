/*
 * Shows a non-cancelable alert saying the video was not found, with errorCode formatted into the
 * message.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import androidx.appcompat.app.AlertDialog
import br.com.alsavel.android.vsp.R

/**
 * Each invoke shows a new dialog; onClick is kept for the positive-button listener.
 */
internal class VideoNotFoundDialogAction(private val activity: ConsumptionActivity, private val errorCode: Int, val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        AlertDialog.Builder(activity, R.style.AppTheme_AlertDialogStyle)
                .setCancelable(false)
                .setTitle(R.string.video_not_found_title)
                .setMessage(activity.getString(R.string.video_not_found_message, errorCode))
                .setPositiveButton(R.string.video_not_found_bt1, VideoNotFoundClickListener(this))
                .setNegativeButton(R.string.video_not_found_bt2, null)
                .create()
                .show()
    }
}
