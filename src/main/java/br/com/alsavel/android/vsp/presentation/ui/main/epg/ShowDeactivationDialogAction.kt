/*
 * Callable that shows a dialog asking the user to confirm unscheduling an EPG content item, with
 * the item's title formatted into the message. The unschedule listener is attached to the negative
 * button, while the positive button has no listener and only closes the dialog.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import androidx.appcompat.app.AlertDialog

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentViewModel

internal class ShowDeactivationDialogAction(
        val fragment: EPGContentFragment,
        val epgContent: EPGContentViewModel
) : () -> Unit {
    override fun invoke() {
        with (AlertDialog.Builder(fragment.activity!!, R.style.AppTheme_AlertDialogStyle)) {
            // Non-cancelable, so the dialog can close only through one of its two buttons.
            setCancelable(false)
            setTitle(fragment.getString(R.string.schedule_deactivation_title))
            setMessage(String.format(fragment.getString(R.string.schedule_deactivation_description), epgContent.title))
            setPositiveButton(fragment.getString(R.string.schedule_deactivation_positive_action), null)
            setNegativeButton(fragment.getString(R.string.schedule_deactivation_negative_action), ShowDeactivationDialogClickListener(this@ShowDeactivationDialogAction))
            create().show()
        }
    }
}
