/*
 * Declares the sessions screen's roles. The presenter loads the device groups through the
 * interactor and shows them, or an empty-sessions message. Ending every session goes through the
 * interactor's deleteAllSessions, which takes no arguments.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.sessions

import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.model.SessionGroupListItem
import com.selvoro.globoid.connect.mobile.common.BaseView

interface SessionsContracts {
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun hideLoading()
        fun showError()
        fun showEmptySessionsMessage()
        fun showSessions(sessionsGroups: List<SessionGroupListItem>)
    }

    interface Presenter {
        suspend fun start()
        /**
         * Receives the shown groups as a MutableList, so the presenter is able to change that list
         * in place.
         */
        suspend fun deleteAllSessions(sessionGroupList: MutableList<SessionGroupListItem>)
        fun publishScreenViewEvent()
        fun publishHitEventSessionsEndAllSessions()
    }

    interface Interactor {
        suspend fun deleteAllSessions()
        suspend fun loadSessions(): List<SessionGroupListItem>
    }
}
