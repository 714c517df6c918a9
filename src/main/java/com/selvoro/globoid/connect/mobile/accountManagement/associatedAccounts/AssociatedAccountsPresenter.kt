/*
 * Loads the associated accounts off the main thread and moves the view from loading to the list,
 * the empty state or the error. It also publishes the screen-view analytics event.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssociatedAccountsPresenter(
    private val view: AssociatedAccountsContracts.View,
    private val interactor: AssociatedAccountsContracts.Interactor
) : AssociatedAccountsContracts.Presenter {

    /** An account with no external association gets the empty-state message instead of a list. */
    override suspend fun start() {
        view.showLoading()
        try {
            // Only the load runs on Dispatchers.IO; the view calls stay in the caller's coroutine
            // context.
            val associatedAccounts = withContext(Dispatchers.IO) { interactor.loadAssociatedAccounts() }
            view.hideLoading()
            if (associatedAccounts.externalAssociations.isEmpty()) {
                view.showAssociatedAccountEmptyInfo()
            } else {
                view.showAssociatedAccounts(associatedAccounts.externalAssociations)
            }
        } catch (exception: CancellationException) {
            // Rethrown so that cancelling the coroutine stops it instead of showing an error; the
            // loading state is left as it is.
            throw exception
        } catch (exception: Throwable) {
            view.hideLoading()
            view.showError()
        }
    }

    override fun publishScreenViewEvent() {
        EventBus.publisher.publish(ScreenViewEventType.ACCOUNT_MANAGEMENT_ASSOCIATED_ACCOUNTS)
    }
}
