/*
 * Binds one session-group row: device icon, platform label with a fallback, a current-session
 * badge, and a nested list of that group's sessions. Expand/collapse state lives on
 * item.isExpanded, so a recycled or rebound row is restored from it. The click listener toggles
 * the views with animation and then flips that flag. The nested SessionListAdapter reports deletes
 * to this holder, which forwards its row view and position to the group adapter.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.sessions.list

import android.animation.LayoutTransition
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.model.SessionGroupListItem
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.sessionList.SessionListAdapter
import com.selvoro.globoid.connect.mobile.components.Animations
import kotlinx.coroutines.CoroutineScope

class SessionGroupListViewHolder(
    val view: View,
    private val context: Context,
    private val scope: CoroutineScope,
    private val sessionGroupListListener: SessionGroupListContracts.SessionGroupListListener
) : RecyclerView.ViewHolder(view), SessionGroupListContracts.SessionGroupListViewHolderListener {
    private val animations = Animations()

    fun bind(item: SessionGroupListItem) {
        val sessionGroupList: LinearLayout = view.findViewById(R.id.session_group_list)
        // Animates the row's height change when the nested list is shown or hidden. The layout
        // must define a LayoutTransition, or this line throws.
        sessionGroupList.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        setupOnCellClickListener(view, item)

        // When there is no device type, the icon view is left unchanged.
        item.deviceType?.let {
            val deviceTypeIcon: ImageView = view.findViewById(R.id.device_type_icon)
            deviceTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, it.icon))
        }

        // A null or empty platform shows the fallback label.
        if (item.platform.isNullOrEmpty()) {
            val platform: AppCompatTextView = view.findViewById(R.id.platform)
            platform.text = context.getText(R.string.account_management_sessions_platform_fallback_label)
        } else {
            val platform: AppCompatTextView = view.findViewById(R.id.platform)
            platform.text = item.platform
        }
        val hasCurrentSession: AppCompatTextView = view.findViewById(R.id.has_current_session)
        // The badge is hidden while expanded. INVISIBLE keeps its space, so the row's layout does
        // not shift.
        hasCurrentSession.visibility = if (item.isExpanded) View.INVISIBLE else getHasCurrentSessionVisibility(item.hasCurrentSession)
        val sessionsList: RecyclerView = view.findViewById(R.id.sessions_list)
        sessionsList.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        // 270° means expanded and 90° means collapsed, the same targets the click handler animates
        // to.
        view.findViewById<ImageView>(R.id.arrow_icon).rotation = if (item.isExpanded) 270f else 90f
        // A new nested adapter is built on each bind, over a copy of item.sessions.
        sessionsList.adapter = SessionListAdapter(item.sessions.toMutableList(), scope, this)
        sessionsList.layoutManager = LinearLayoutManager(context)
    }

    private fun setupOnCellClickListener(rowView: View, sessionGroupListItem: SessionGroupListItem) {
        // The views are updated from the current flag before it is flipped. For example, a
        // collapsed row shows its list, turns the arrow to 270° and hides the badge, and then
        // isExpanded becomes true.
        rowView.setOnClickListener { view ->
            if (sessionGroupListItem.isExpanded) {
                view.findViewById<RecyclerView>(R.id.sessions_list).visibility = View.GONE
                animations.rotateView(view.findViewById(R.id.arrow_icon), 90f)
                // When collapsing, the badge returns only if the group has a current session.
                rowView.findViewById<AppCompatTextView>(R.id.has_current_session).visibility = getHasCurrentSessionVisibility(sessionGroupListItem.hasCurrentSession)
            } else {
                view.findViewById<RecyclerView>(R.id.sessions_list).visibility = View.VISIBLE
                animations.rotateView(view.findViewById(R.id.arrow_icon), 270f)
                rowView.findViewById<AppCompatTextView>(R.id.has_current_session).visibility = View.INVISIBLE
            }
            sessionGroupListItem.isExpanded = !sessionGroupListItem.isExpanded
        }
    }

    override fun onDeleteItem() {
        // Passes the holder's current position; the group adapter looks up the item at this
        // position before starting the fade.
        sessionGroupListListener.onDeleteItem(view, adapterPosition)
    }

    /**
     * INVISIBLE rather than GONE, so the badge keeps its space even when it is hidden.
     */
    private fun getHasCurrentSessionVisibility(hasCurrentSession: Boolean): Int {
        return if (hasCurrentSession) View.VISIBLE else View.INVISIBLE
    }
}
