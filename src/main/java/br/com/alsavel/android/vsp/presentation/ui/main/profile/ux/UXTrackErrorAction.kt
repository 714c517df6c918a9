/*
 * Callable run when loading a track list fails. It hides the fragment's progress bar and list,
 * then shows a dialog whose positive button calls tryAgain and whose negative button only closes
 * it.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.ux

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import br.com.alsavel.android.vsp.R

class UXTrackErrorAction(private val fragment: UXTrackFragment, private val tryAgain:() -> Unit) : () -> Unit {

    override fun invoke() {
        // Nothing here makes either view visible again after the dialog closes.
        fragment.view!!.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.GONE
        fragment.view!!.findViewById<RecyclerView>(R.id.recyclerview)?.visibility = View.GONE
        val activity = fragment.activity!!
        AlertDialog.Builder(activity, R.style.AppTheme_AlertDialogStyle)
                .setCancelable(false)
                .setTitle(R.string.request_failure_title)
                .setMessage(R.string.request_failure_message)
                .setPositiveButton(R.string.request_failure_bt1) { _, _ ->
                    tryAgain()
                }
                .setNegativeButton(R.string.request_failure_bt2, null)
                .create()
                .show()
    }
}
