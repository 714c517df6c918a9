/*
 * Backs a RecyclerView of session groups held in a mutable list that this adapter alone changes.
 * Each view holder it creates gets this adapter as its delete listener. A delete request fades the
 * row out first, then removes the matching item and notifies RecyclerView.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.sessions.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.model.SessionGroupListItem
import com.selvoro.globoid.connect.mobile.components.Animations
import kotlinx.coroutines.CoroutineScope
import okhttp3.internal.toImmutableList

class SessionGroupListAdapter(
    private val _items: MutableList<SessionGroupListItem>,
    private val scope: CoroutineScope
) : RecyclerView.Adapter<SessionGroupListViewHolder>(), SessionGroupListContracts.SessionGroupListListener {

    /**
     * Gives callers a read-only view of the items; all removals go through _items.
     */
    val items: List<SessionGroupListItem> get() = _items.toImmutableList()
    private lateinit var context: Context
    private val animations = Animations()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SessionGroupListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_session_group_list_item, parent, false)
        // Context is set when the first holder is created; being lateinit, reading it before any
        // onCreateViewHolder call throws.
        context = parent.context
        return SessionGroupListViewHolder(view, context, scope, this)
    }

    override fun getItemCount(): Int {
        return _items.size
    }

    override fun onBindViewHolder(holder: SessionGroupListViewHolder, position: Int) {
        holder.bind(_items[position])
    }

    override fun onDeleteItem(rowView: View, position: Int) {
        // The row is removed only after the fade-out ends, at the item's current position in the
        // list at that time.
        val item = _items[position]
        animations.fadeOut(rowView) {
            // Matching by identity rather than reusing position keeps the right row if others were
            // removed during the fade. For example, if rows 1 and 3 are deleted together, row 3's
            // item sits at index 2 by then. An index of -1 means it is already gone, so nothing is
            // done.
            val index = _items.indexOfFirst { it === item }
            if (index >= 0) {
                _items.removeAt(index)
                notifyItemRemoved(index)
                // Rebinds the rows after the removed one so their holders pick up their shifted
                // positions.
                notifyItemRangeChanged(index, _items.size)
            }
        }
    }
}
