/*
 * Loads the user's session groups through the interactor on the IO dispatcher and hands them to
 * the view, showing the empty-sessions message when none come back. It can also end all sessions
 * and then show only what survives. The loading indicator is shown before each call and hidden on
 * both the success path and the error path. CancellationException is rethrown so that coroutine
 * cancellation propagates instead of being shown as an error.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.sessions

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.model.SessionGroupListItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionsPresenter(
    private val view: SessionsContracts.View,
    private val interactor: SessionsContracts.Interactor
) : SessionsContracts.Presenter {

    override suspend fun start() {
        view.showLoading()
        performLoadSessions()
    }

    override suspend fun deleteAllSessions(sessionsGroups: MutableList<SessionGroupListItem>) {
        view.showLoading()
        try {
            withContext(Dispatchers.IO) { interactor.deleteAllSessions() }
            // This mutates the caller's groups in place. Groups without a current session are
            // dropped, and each kept group is cut down to its current session. For example, group
            // A (current plus two others) and group B (no current) become just A with one session.
            val currentSessions = sessionsGroups.filter { it.hasCurrentSession }
            currentSessions.forEach { sessionGroup ->
                sessionGroup.sessions = sessionGroup.sessions.filter { it.isCurrentSession }
            }
            view.showSessions(currentSessions)
            view.hideLoading()
        } catch (cancellation: CancellationException) {
            // Without this rethrow, the Throwable branch would catch cancellation and show an
            // error for a screen that is going away.
            throw cancellation
        } catch (ignore: Throwable) {
            view.hideLoading()
            view.showError()
        }
    }

    override fun publishScreenViewEvent() {
        EventBus.publisher.publish(ScreenViewEventType.ACCOUNT_MANAGEMENT_SESSIONS)
    }

    override fun publishHitEventSessionsEndAllSessions() {
        EventBus.publisher.publish(HitEventType.ACCOUNT_MANAGEMENT_SESSIONS_END_ALL_SESSIONS)
    }

    private suspend fun performLoadSessions() {
        try {
            val sessionGroupList = withContext(Dispatchers.IO) { interactor.loadSessions() }
            // An empty list shows the empty-sessions message instead of an empty list view.
            if (sessionGroupList.isEmpty()) view.showEmptySessionsMessage()
            else view.showSessions(sessionGroupList)
            view.hideLoading()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (ignore: Throwable) {
            view.hideLoading()
            view.showError()
        }
    }
}
