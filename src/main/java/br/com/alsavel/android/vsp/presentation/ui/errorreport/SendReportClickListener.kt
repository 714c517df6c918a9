/*
 * On each tap of its view, calls the fragment presenter's onClickSend on a background thread
 * through runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.errorreport

import android.view.View

import br.com.alsavel.android.vsp.presentation.runOnBackground

class SendReportClickListener constructor(
        private val fragment: ErrorReportFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        runOnBackground {
            fragment.presenter.onClickSend()
        }
    }
}
