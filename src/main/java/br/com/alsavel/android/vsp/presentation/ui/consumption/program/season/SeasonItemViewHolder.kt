/*
 * Binds one season row by writing the given text into its seasonTitle view; the view is looked up
 * again on every call.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program.season

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import br.com.alsavel.android.vsp.R

class SeasonItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun build(season: String) {
        itemView.findViewById<TextView>(R.id.seasonTitle).text = season
    }
}
