/*
 * Dialog button handler that only dismisses its dialog, whichever button was pressed.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import android.content.DialogInterface

object EpisodeNotFoundDismissListener: DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		dialog.dismiss()
	}
}
