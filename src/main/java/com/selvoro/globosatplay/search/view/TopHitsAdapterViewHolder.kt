/*
 * Binds one top-hit string to a text view and, on tap, sends the row's text back to
 * SearchFragment.setClickedTopHits through a weak reference.
 */
package com.selvoro.globosatplay.search.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.search.R
import java.lang.ref.WeakReference

class TopHitsAdapterViewHolder(itemView: View,
                               private val fragmentRef: WeakReference<SearchFragment>) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    override fun onClick(views: View?) {
        val fragment = fragmentRef.get()!!

        val view =
                itemView.findViewById<AppCompatTextView>(R.id.view_holder_search_top_hints_custom_view_item)

        // Sends the text currently shown, which bindView set last, so a recycled holder reports
        // its latest item.
        fragment.setClickedTopHits(view.text.toString())
    }

    fun bindView(result: String) {

        val view =
                itemView.findViewById<AppCompatTextView>(R.id.view_holder_search_top_hints_custom_view_item)

        view.text = result
        // Registers this holder as the row's click listener again on each bind.
        itemView.setOnClickListener(this@TopHitsAdapterViewHolder)
    }
}
