/*
 * Shows, in the app's alert style, a message with a single OK button whose click goes to
 * okListener. The dialog is shown at once and is not returned to the caller.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import br.com.alsavel.android.vsp.R

class DialogUtils {

    fun showOkAlert(context: Context, message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context, R.style.AppTheme_AlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .show()
    }
}
