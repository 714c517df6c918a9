/*
 * Shows a fixed list of FamilyProductListItem rows. Each row inflates
 * view_family_product_list_item and gets a FamilyProductListViewHolder with the shared coroutine
 * scope and the parent's context. Binding hands the item at the position to the holder.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.products.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import kotlinx.coroutines.CoroutineScope

/** The products that the family shares. */
class FamilyProductListAdapter(
    private val items: ArrayList<FamilyProductListItem>,
    private val scope: CoroutineScope
) : RecyclerView.Adapter<FamilyProductListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyProductListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_family_product_list_item, parent, false)
        // Passes the scope before the context, the reverse of the member list's holder, so check
        // the order when changing either constructor.
        return FamilyProductListViewHolder(view, scope, parent.context)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FamilyProductListViewHolder, position: Int) {
        holder.bindFamilyProductItem(items[position])
    }
}
