/*
 * Backs the subject spinner with a string ArrayAdapter and treats position 0 as the hint the
 * presenter puts first. getDropDownView restyles each drop-down row: the hint is gray on the
 * selected-spinner background, and every other row is white at a dimension-defined size. The
 * nested listener turns the selected item's text white for non-hint positions and runs its
 * callback on every selection, the hint included.
 */
package com.selvoro.globosatplay.contact_us.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.selvoro.globosatplay.contact_us.R

class ContactUsSubjectsAdapter(
    context: Context,
    layoutResource: Int,
    subjectArray: Array<String>
) : ArrayAdapter<String>(context, layoutResource, subjectArray) {

    class ContactUsSubjectsSelectedListener(
        private val onItemSelectedCallback: () -> Unit
    ) : AdapterView.OnItemSelectedListener {

        /**
         * At position 0 the text keeps the layout's own color, and a view that is not a TextView
         * is left untouched.
         */
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long) {
            // Only if it's not the hint
            if (pos != 0) (view as? TextView)?.setTextColor(Color.WHITE)
            // Called for every position, so the callback must itself handle the hint being
            // selected.
            onItemSelectedCallback.invoke()
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
            // NOOP
        }

    }

    /**
     * The hint (first item) should be grayscale.
     * Also, there's a difference between the drop-down background and spinner selected item
     * background
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // super may return the recycled convertView, so the styling below is applied again on
        // every call instead of being kept from an earlier position.
        val view = super.getDropDownView(position, convertView, parent)

        // The cast holds because ArrayAdapter built without a text view id already requires the
        // row layout to be a TextView.
        if (position == 0) {
            (view as TextView).apply {
                setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.gray_accent,
                        context.theme
                    )
                )
                background = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.selected_spinner_background,
                    context.theme
                )
            }
        } else {
            (view as TextView).apply {
                setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.white_primary,
                        context.theme
                    )
                )
                // getDimension already returns pixels, so the unit is PX to avoid scaling the size
                // a second time.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.subject_dropdown_item_text_size)
                )
            }
        }

        return view
    }
}
