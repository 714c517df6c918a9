/*
 * Declares the roles of one session row. The view binds a SessionListItem. The presenter marks the
 * row if it is the current session and ends it through the interactor; on success the view drops
 * its row. Listener is how a row reaches its adapter.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.sessionList

import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.model.SessionListItem
import com.selvoro.globoid.connect.mobile.common.BaseView

interface SessionListContracts {
    interface View : BaseView<Presenter> {
        fun bind(item: SessionListItem)
        fun showIsActiveSession()
        fun deleteSessionItem()
        fun showLoading()
        fun hideLoading()
    }

    interface Presenter {
        fun processActiveSession(item: SessionListItem)
        fun publishHitEventSessionsEndSession()
        suspend fun deleteSession(sessionId: String)
    }

    interface Interactor {
        suspend fun deleteSession(sessionId: String)
    }

    /** The session list, told to drop a session row. */
    interface Listener {
        /**
         * Written as android.view.View because View in this file names the nested row contract.
         */
        fun onDeleteItem(rowView: android.view.View, position: Int)
    }
}
