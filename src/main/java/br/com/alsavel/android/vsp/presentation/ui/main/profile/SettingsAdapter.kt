/*
 * Feeds a RecyclerView from a list that only grows. Divider items get view type 1 and become
 * full-width lines one pixel high. All other items get type 0 and a plain TextView showing their
 * title.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The settings list: a text row per item, a thin line per divider.
 */
class SettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<SettingsItemViewModel>()

    fun addItem(item: SettingsItemViewModel) {
        items.add(item)
        // Only the new last row is reported as inserted, so existing rows are not rebound.
        notifyItemInserted(items.lastIndex)
    }

    fun addItems(newItems: List<SettingsItemViewModel>) {
        val start = items.size
        items.addAll(newItems)
        // start is read before addAll, so with 3 rows and 2 new ones, positions 3 and 4 are
        // reported as inserted.
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is SettingsDividerItemViewModel) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 1) View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            setBackgroundColor(0x33FFFFFF)
        } else TextView(parent.context)
        // The holder has no fields of its own; binding works through itemView alone.
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Divider views are not TextViews, so the safe cast skips them and only text rows get a title.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as? TextView)?.text = items[position].title
    }
}
