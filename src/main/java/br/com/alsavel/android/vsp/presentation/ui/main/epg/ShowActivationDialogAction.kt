/*
 * Callable that shows a dialog asking the user to confirm scheduling an EPG content item, with the
 * item's title formatted into the message string. Only the positive button gets a listener, and
 * that listener schedules the item. The negative button has no listener and just closes the
 * dialog.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import androidx.appcompat.app.AlertDialog

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentViewModel

internal class ShowActivationDialogAction(
        val fragment: EPGContentFragment,
        val epgContent: EPGContentViewModel
) : () -> Unit {
    override fun invoke() {
        with (AlertDialog.Builder(fragment.activity!!, R.style.AppTheme_AlertDialogStyle)) {
            // Non-cancelable, so a back press or an outside tap cannot close the dialog without a
            // button choice.
            setCancelable(false)
            setTitle(fragment.getString(R.string.schedule_activation_title))
            setMessage(String.format(fragment.getString(R.string.schedule_activation_description), epgContent.title))
            setPositiveButton(fragment.getString(R.string.schedule_activation_positive_action), ShowActivationDialogClickListener(this@ShowActivationDialogAction))
            setNegativeButton(fragment.getString(R.string.schedule_activation_negative_action), null)
            create().show()
        }
    }
}
