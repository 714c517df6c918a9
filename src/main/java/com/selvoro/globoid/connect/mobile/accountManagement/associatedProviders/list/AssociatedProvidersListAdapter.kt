/*
 * Shows a fixed list of associated-provider items in a RecyclerView. Each new row inflates the
 * item layout and gets a view holder that shares this adapter's coroutine scope. Each bind passes
 * the item at that position to the holder. The list is never replaced, so the count is simply its
 * size.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders.model.AssociatedProviderListItem
import kotlinx.coroutines.CoroutineScope

class AssociatedProvidersListAdapter(
    private val items: List<AssociatedProviderListItem>,
    private val scope: CoroutineScope
) : RecyclerView.Adapter<AssociatedProvidersListViewHolder>() {

    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssociatedProvidersListViewHolder {
        val view: View = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.view_associated_provider_list_item, parent, false)

        // This is overwritten with the parent's context each time a holder is created, and is only
        // passed on to that holder.
        context = parent.context
        return AssociatedProvidersListViewHolder(view, scope, context)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AssociatedProvidersListViewHolder, position: Int) {
        holder.bindItem(items[position])
    }
}
