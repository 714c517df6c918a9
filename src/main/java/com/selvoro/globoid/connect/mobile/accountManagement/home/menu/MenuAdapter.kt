/*
 * Binds a fixed list of nullable `MenuItem` entries to rows, each with a title, subtitle, icon,
 * click action and divider. A hidden item is collapsed with `GONE` plus zero-size layout params.
 * Because holders are recycled, each bind first restores the layout params captured when the
 * holder was created. The context used to load icons is stored in `onCreateViewHolder`, so binding
 * relies on a holder having been created first. `find` lets callers reach an item by its key, for
 * example to hide it.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.home.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R

class MenuAdapter(private val items: List<MenuItem?>) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    /**
     * Assigned on each holder creation and read when binding to resolve icon drawables.
     */
    private lateinit var context: Context

    class MenuViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Captured from the freshly inflated row, before `hideMenuItem` can replace it.
         */
        val defaultLayoutParams: ViewGroup.LayoutParams = view.layoutParams
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_account_management_home_menu_item, parent, false)
        context = parent.context
        return MenuViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        // Null entries are skipped entirely, so their row keeps whatever a previous binding left
        // on it.
        items[position]?.let {
            // Identity check: a row recycled from a hidden item still carries the 0×0 params and
            // gets its defaults back.
            if (holder.view.layoutParams !== holder.defaultLayoutParams) {
                holder.view.layoutParams = holder.defaultLayoutParams
            }
            setupMenuItemVisibility(items[position], holder.view)
            holder.view.findViewById<AppCompatTextView>(R.id.menu_title).text = it.title
            holder.view.findViewById<AppCompatTextView>(R.id.menu_subtitle).text = it.subtitle
            holder.view.findViewById<ImageView>(R.id.menu_icon)
                .setImageDrawable(ContextCompat.getDrawable(context, it.iconResId))
            holder.view.setOnClickListener { _ ->
                it.action.invoke()
            }

            // removendo o último divider da lista
            if (it == items.last()) {
                // Uses data-class equality, so any item equal to the last one also loses its
                // divider. If the last item is hidden, the visible row above it keeps its divider.
                holder.view.findViewById<View>(R.id.menu_divisor).visibility = View.INVISIBLE
            } else {
                holder.view.findViewById<View>(R.id.menu_divisor).visibility = View.VISIBLE
            }
        }
    }

    private fun setupMenuItemVisibility(menuItem: MenuItem?, view: View) {
        // A null item and `isVisible == false` are both hidden.
        if (menuItem?.isVisible != true) {
            hideMenuItem(view)
        } else {
            view.visibility = View.VISIBLE
        }
    }

    private fun hideMenuItem(view: View) {
        view.visibility = View.GONE
        // Zero-size params make the `GONE` row take no space in the list.
        view.layoutParams = RecyclerView.LayoutParams(0, 0)
    }

    fun find(key: MenuItemKey): MenuItem? {
        // Matches the key by reference, returning the first match or null.
        return items.firstOrNull { it?.key === key }
    }
}
