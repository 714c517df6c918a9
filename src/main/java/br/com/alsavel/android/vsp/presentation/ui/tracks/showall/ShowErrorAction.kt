/*
 * Hides the activity's progress bar and shows a failure dialog that cannot be cancelled, building
 * it once and reusing it, with a retry button that calls the presenter.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.showall

import androidx.appcompat.app.AlertDialog
import android.view.View
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class ShowErrorAction(private val activity: ShowAllActivity) : () -> Unit {
    override fun invoke() {
        activity.progressBar.visibility = View.INVISIBLE
        // The dialog is stored on the activity, so repeated errors reuse one instance instead of
        // building a new one each time.
        if (activity.alertDialog == null) {
            activity.alertDialog = AlertDialog.Builder(activity, R.style.AppTheme_AlertDialogStyle)
                    .setCancelable(false)
                    .setTitle(R.string.request_failure_title)
                    .setMessage(R.string.request_failure_message)
                    .setPositiveButton(R.string.request_failure_bt1) { _, _ ->
                        runOnBackground {
                            // The retry goes through runOnBackground instead of running directly
                            // in the button's click callback.
                            activity.presenter.onClickTryAgain()
                        }
                    }
                    .setNegativeButton(R.string.request_failure_bt2, null)
                    .create()
        }
        // Skipping show while the dialog is already visible keeps back-to-back errors from showing
        // it again.
        if (!activity.alertDialog!!.isShowing) {
            activity.alertDialog!!.show()
        }
    }

}
