/*
 * Binds one session row in a RecyclerView and serves as the view half of a presenter that each
 * bind builds fresh through SessionListContainer. bind resets the row's active-state widgets, lets
 * the presenter judge the item through processActiveSession, fills the text fields and wires the
 * delete button. Delete publishes a hit event, then runs presenter.deleteSession inside the
 * supplied coroutine scope. The overridden View methods are the hooks the presenter can call to
 * show the active label, toggle loading and remove the row through the adapter listener.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.sessionList

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.mobile.accountManagement.di.SessionListContainer
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.model.SessionListItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionListViewHolder(
    val view: View,
    val context: Context,
    val scope: CoroutineScope,
    private val sessionListAdapterListener: SessionListContracts.Listener
) : RecyclerView.ViewHolder(view), SessionListContracts.View {

    override var presenter: SessionListContracts.Presenter? = null

    override fun bind(item: SessionListItem) {
        // A new container and presenter is made on every bind, so a recycled holder never keeps
        // the presenter of the row it showed before.
        presenter = SessionListContainer(
            view = this,
            context = context
        ).presenter
        // These resets must come before processActiveSession, because a recycled view may still
        // show the active label from an earlier row; showIsActiveSession can then flip both back.
        view.findViewById<AppCompatTextView>(R.id.is_active_session).isGone = true
        view.findViewById<ImageView>(R.id.delete_session_button).isGone = false
        presenter?.processActiveSession(item)
        populateSessionInfo(item)
        view.findViewById<ImageView>(R.id.delete_session_button).setOnClickListener {
            deleteSession(item.id)
        }
    }

    private fun populateSessionInfo(item: SessionListItem) {
        context.resources.let { resources ->
            view.findViewById<AppCompatTextView>(R.id.date).text = item.date
            view.findViewById<AppCompatTextView>(R.id.ip_address).text =
                resources.getString(R.string.account_management_sessions_ip_address_label, item.ip)
            view.findViewById<AppCompatTextView>(R.id.location).text = item.location
            // The agent view is hidden when agent is null or empty, though its text is still set
            // from the formatted label below.
            view.findViewById<AppCompatTextView>(R.id.agent).isVisible = !item.agent.isNullOrEmpty()
            view.findViewById<AppCompatTextView>(R.id.agent).text =
                resources.getString(R.string.account_management_sessions_agent_label, item.agent)
        }
    }

    override fun showIsActiveSession() {
        view.findViewById<AppCompatTextView>(R.id.is_active_session).isVisible = true
        view.findViewById<ImageView>(R.id.delete_session_button).isGone = true
    }

    private fun deleteSession(sessionId: String) {
        // The event is sent at once on the click, before the deletion coroutine starts.
        presenter?.publishHitEventSessionsEndSession()
        scope.launch {
            presenter?.deleteSession(sessionId)
        }
    }

    override fun deleteSessionItem() {
        // adapterPosition is read at call time, so the listener gets the row's current slot rather
        // than the one it had at bind.
        sessionListAdapterListener.onDeleteItem(view, adapterPosition)
    }

    override fun showLoading() {
        // The progress bar takes the delete button's place, so the button can't be tapped again
        // while loading.
        view.findViewById<ImageView>(R.id.delete_session_button).isGone = true
        view.findViewById<ProgressBar>(R.id.loading).isVisible = true
    }

    override fun hideLoading() {
        view.findViewById<ImageView>(R.id.delete_session_button).isGone = false
        view.findViewById<ProgressBar>(R.id.loading).isGone = true
    }
}
