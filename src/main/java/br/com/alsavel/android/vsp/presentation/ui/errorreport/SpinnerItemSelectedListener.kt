/*
 * Colours the selected spinner text: position 0 gets the hint colour and every other position gets
 * the normal item colour.
 */
package br.com.alsavel.android.vsp.presentation.ui.errorreport

import android.content.Context
import androidx.core.content.ContextCompat
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import br.com.alsavel.android.vsp.R

class SpinnerItemSelectedListener constructor(
        private val context: Context
) : AdapterView.OnItemSelectedListener {

    /**
     * The view may be null, and then nothing changes. The cast assumes every item view is a
     * TextView.
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View?, pos: Int, id: Long) {
        if (pos != 0) {
            (view as TextView?)?.setTextColor(ContextCompat.getColor(context, R.color.settings_item_title))
        } else {
            (view as TextView?)?.setTextColor(ContextCompat.getColor(context, R.color.report_hint))

        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {
        // do nothing
    }
}
