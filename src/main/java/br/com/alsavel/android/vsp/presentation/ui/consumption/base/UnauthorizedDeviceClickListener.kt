/*
 * Positive-button listener for UnauthorizedDeviceDialogAction that dismisses the dialog first,
 * then hands the action's onClick to runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import android.content.DialogInterface
import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class UnauthorizedDeviceClickListener(val outer: UnauthorizedDeviceDialogAction) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di!!.dismiss()
        runOnBackground { outer.onClick() }
    }
}
