/*
 * Callable that asks the user to confirm removing the item called name from the list called
 * trackName. Only the positive button acts: it passes the given removal function to
 * runOnBackground. Cancel just closes the dialog.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.ux

import androidx.appcompat.app.AlertDialog
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground

class UXTrackDeleteAction(private val fragment: UXTrackFragment, private val name:String, private val trackName:String, private val function:() -> Unit) : () -> Unit {
    override fun invoke() {
        // The !! throws if the fragment has no activity when this is invoked.
        val context = fragment.activity!!
        AlertDialog.Builder(context, R.style.AppTheme_AlertDialogStyle)
                .setTitle(R.string.ux_remove_from_list_title)
                .setMessage(fragment.getString(R.string.ux_remove_from_list_message, name, trackName))
                .setPositiveButton(R.string.ux_remove_button_text){ _, _ ->
                    runOnBackground {
                        function()
                    }
                }
                .setNegativeButton(R.string.ux_remove_cancel_button_text, null)
                .create()
                .show()
    }
}
