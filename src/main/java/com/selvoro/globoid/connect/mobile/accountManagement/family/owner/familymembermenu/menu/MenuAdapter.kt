/*
 * Renders a fixed list of MenuItem options, each inflated from view_family_member_menu_item with
 * an icon and a title. A tap anywhere on the row calls that item's action; the adapter holds no
 * other state.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymembermenu.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R

/** The options of a family member's menu; a tap runs the option's action. */
class MenuAdapter(private val items: List<MenuItem>) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    /**
     * A plain holder that keeps only the row's root view; the icon and title are looked up again
     * on each bind.
     */
    class MenuViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_family_member_menu_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        holder.view.findViewById<ImageView>(R.id.menu_icon)
            .setImageDrawable(ContextCompat.getDrawable(holder.view.context, item.iconResId))
        holder.view.findViewById<AppCompatTextView>(R.id.menu_title).text = item.title
        // Set on every bind, replacing the listener of the row's previous item when the holder is
        // recycled, so a tap always runs the action of the item now shown.
        holder.view.setOnClickListener { item.action() }
    }
}
