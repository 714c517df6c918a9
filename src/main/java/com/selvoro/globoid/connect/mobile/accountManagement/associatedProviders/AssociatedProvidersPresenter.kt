/*
 * Moves the view through its loading, list and error states. start shows the spinner, runs the
 * interactor on the IO dispatcher and, back on the caller's dispatcher, either hides the spinner
 * and shows the list or shows the error. Cancellation is rethrown rather than shown as an error.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssociatedProvidersPresenter(
    private val view: AssociatedProvidersContracts.View,
    private val interactor: AssociatedProvidersContracts.Interactor
) : AssociatedProvidersContracts.Presenter {

    override suspend fun start() {
        view.showLoading()
        loadAssociatedProviders()
    }

    override fun publishScreenViewEvent() {
        EventBus.publisher.publish(ScreenViewEventType.ACCOUNT_MANAGEMENT_ASSOCIATED_PROVIDERS)
    }

    private suspend fun loadAssociatedProviders() {
        try {
            // Only the fetch runs on IO; the view calls after it run on the caller's dispatcher.
            val associatedProviders = withContext(Dispatchers.IO) {
                interactor.loadAssociatedProviders()
            }
            view.hideLoading()
            view.showAssociatedProviders(associatedProviders)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            view.hideLoading()
            view.showError()
        }
    }
}
