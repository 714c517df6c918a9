/*
 * Shows a failure dialog for loading the program. Each button dismisses the dialog and then calls
 * its own presenter method through runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import androidx.appcompat.app.AlertDialog
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground

class RetryProgramDialogAction(private val activity: ProgramConsumptionActivity) : () -> Unit {

	override fun invoke() {
		// Because the dialog is not cancelable, the user must press retry or dismiss, so one of
		// the two presenter calls always follows.
		AlertDialog.Builder(activity, R.style.AppTheme_AlertDialogStyle).setCancelable(false)
				.setTitle(R.string.request_failure_title)
				.setMessage(R.string.request_failure_message)
				.setPositiveButton(R.string.request_failure_bt1) { dialog, _ ->
					dialog.dismiss()
					runOnBackground { activity.presenter.onRetryShowProgramClick() }
				}
				.setNegativeButton(R.string.request_failure_bt2) { dialog, _ ->
					dialog.dismiss()
					runOnBackground { activity.presenter.onDismissRetryShowProgramClick() }
				}.create().show()
	}
}
