/*
 * Forwards any click on its view to the fragment's day presenter, wrapping the call in
 * runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg

import android.view.View
import br.com.alsavel.android.vsp.presentation.runOnBackground

class EPGDayChangeClickListener(private val fragment: EPGFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        runOnBackground {
            fragment.dayPresenter.onChangeDayClicked()
        }
    }
}
