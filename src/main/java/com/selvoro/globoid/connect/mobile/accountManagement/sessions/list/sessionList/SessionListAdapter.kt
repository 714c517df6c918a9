/*
 * Lists the sessions of one device and removes a row once its session has been ended. The holder
 * reports the row through onDeleteItem, and the row fades out. The item is then dropped from the
 * mutable list. When none is left, the group's listener is told so that the device row can go too.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.sessionList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.SessionGroupListContracts
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.model.SessionListItem
import com.selvoro.globoid.connect.mobile.components.Animations
import kotlinx.coroutines.CoroutineScope

/** The sessions of one device; when its last session is ended the device row goes too. */
class SessionListAdapter(
    private val items: MutableList<SessionListItem>,
    private val scope: CoroutineScope,
    private val sessionGroupListViewHolderListener: SessionGroupListContracts.SessionGroupListViewHolderListener
) : RecyclerView.Adapter<SessionListViewHolder>(), SessionListContracts.Listener {

    /**
     * One Animations instance serves every row's fade-out.
     */
    private val animations = Animations()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_session_list_item, parent, false)
        return SessionListViewHolder(view, parent.context, scope, this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SessionListViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onDeleteItem(rowView: View, position: Int) {
        // Read before the animation starts, since other removals can shift positions while the
        // fade runs.
        val item = items[position]
        animations.fadeOut(rowView) {
            // Found again by identity after the fade, so two sessions with equal fields stay
            // apart. If the item is already gone the index is -1 and nothing more happens.
            val index = items.indexOfFirst { it === item }
            if (index < 0) return@fadeOut
            items.removeAt(index)
            notifyItemRemoved(index)
            // Refreshes the rows from the removed index onward so their positions stay current.
            // For example, removing index 1 of 4 leaves 3 items and refreshes from position 1.
            notifyItemRangeChanged(index, items.size)
            // Only the removal that empties the list reaches the group's listener.
            if (items.isEmpty()) {
                sessionGroupListViewHolderListener.onDeleteItem()
            }
        }
    }
}
