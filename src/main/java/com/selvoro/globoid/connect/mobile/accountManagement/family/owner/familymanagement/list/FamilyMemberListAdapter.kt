/*
 * Shows a fixed list of FamilyMemberItem rows. Each row inflates view_family_member_list_item and
 * gets a FamilyMemberListViewHolder, which also receives the parent's context and the shared
 * coroutine scope. Binding hands the item at the position to the holder.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymanagement.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import kotlinx.coroutines.CoroutineScope

/** The family's members and pending invites. */
class FamilyMemberListAdapter(
    private val items: List<FamilyMemberItem>,
    private val scope: CoroutineScope
) : RecyclerView.Adapter<FamilyMemberListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyMemberListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_family_member_list_item, parent, false)
        // The same scope goes to every holder this adapter creates.
        return FamilyMemberListViewHolder(view, parent.context, scope)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FamilyMemberListViewHolder, position: Int) {
        // The adapter has one view type; any difference between a member row and a pending-invite
        // row is left to the holder.
        holder.bindFamilyMemberItem(items[position])
    }
}
