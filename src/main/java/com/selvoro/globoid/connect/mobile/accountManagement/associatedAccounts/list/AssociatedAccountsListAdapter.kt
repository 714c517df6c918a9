/*
 * Binds a fixed list of external associations to RecyclerView rows, each row inflated from one
 * item layout.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts.model.ExternalAssociation

/** One row per external account: its provider's icon and name, and the account's id there. */
class AssociatedAccountsListAdapter(
    private val items: List<ExternalAssociation>
) : RecyclerView.Adapter<AssociatedAccountsListAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_associated_account_list_item, parent, false))

    /**
     * The adapter never changes the list, so the count stays fixed.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The child views are looked up on every bind, because ViewHolder keeps only the row's
        // root view.
        val item = items[position]
        // externalIcon is a drawable resource id; ContextCompat.getDrawable throws
        // Resources.NotFoundException for an id that does not exist.
        holder.view.findViewById<ImageView>(R.id.account_icon)
            .setImageDrawable(ContextCompat.getDrawable(holder.view.context, item.externalIcon))
        holder.view.findViewById<AppCompatTextView>(R.id.account_provider).text = item.externalProvider
        holder.view.findViewById<AppCompatTextView>(R.id.account_id).text = item.externalId
    }
}
