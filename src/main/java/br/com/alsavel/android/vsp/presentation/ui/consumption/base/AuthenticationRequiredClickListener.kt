/*
 * Positive-button listener for AuthenticationRequiredDialogAction that hands the action's onClick
 * to runOnBackground first and only then dismisses the dialog.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import android.content.DialogInterface
import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class AuthenticationRequiredClickListener(val outer: AuthenticationRequiredDialogAction) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        runOnBackground { outer.onClick() }
        di!!.dismiss()
    }
}
