/*
 * Shows seasons as clickable rows: each row displays its season title, and a click hands that
 * season's id to the onClick callback given at construction.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program.season

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.alsavel.android.vsp.R

class SeasonAdapter(val onClick: (id: Int) -> Unit) : RecyclerView.Adapter<SeasonItemViewHolder>() {

    private var items: MutableList<SeasonItemViewModel> = mutableListOf()

    override fun onBindViewHolder(holder: SeasonItemViewHolder, position: Int) {
        val model = items[position]
        holder.build(model.title)
        holder.itemView.setOnClickListener { onClick.invoke(model.id) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_season, parent, false)
        return SeasonItemViewHolder(view)
    }

    override fun getItemCount() = items.size

    /**
     * Appends to the current items rather than replacing them, then redraws every row, so passing
     * the same list twice shows each season twice.
     */
    fun updateItems(items: List<SeasonItemViewModel>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
