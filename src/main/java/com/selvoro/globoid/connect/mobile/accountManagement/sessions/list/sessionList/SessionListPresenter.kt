/*
 * Drives one session row. It marks the current session, publishes the end-session hit event, and
 * ends a session: the interactor runs on the IO dispatcher, then the view is updated.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.sessionList

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.model.SessionListItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionListPresenter(
    private val view: SessionListContracts.View,
    private val interactor: SessionListContracts.Interactor
) : SessionListContracts.Presenter {

    override fun processActiveSession(item: SessionListItem) {
        // Other sessions get no call, so the view keeps what its bind showed.
        if (item.isCurrentSession) {
            view.showIsActiveSession()
        }
    }

    override fun publishHitEventSessionsEndSession() {
        EventBus.publisher.publish(HitEventType.ACCOUNT_MANAGEMENT_SESSIONS_END_SESSION)
    }

    /** The row goes once the server has ended the session; on a failure it stays. */
    override suspend fun deleteSession(sessionId: String) {
        view.showLoading()
        try {
            // Only the service call runs on Dispatchers.IO; the view calls before and after it run
            // in the caller's context.
            withContext(Dispatchers.IO) { interactor.deleteSession(sessionId) }
            view.deleteSessionItem()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (ignore: Throwable) {
            // Any other failure only hides the loading state; no error is shown.
            view.hideLoading()
        }
    }
}
