/*
 * On the negative-button choice, hands the presenter's unschedule call to runOnBackground. It then
 * calls the adapter's updateClickListener with false for the content id at once, without waiting
 * for the presenter call.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import android.content.DialogInterface

import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class ShowDeactivationDialogClickListener(private val action: ShowDeactivationDialogAction) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        runOnBackground { action.fragment.presenter.onClickUnschedule(action.epgContent) }
        action.fragment.adapter.updateClickListener(action.epgContent.id, false)
    }
}
