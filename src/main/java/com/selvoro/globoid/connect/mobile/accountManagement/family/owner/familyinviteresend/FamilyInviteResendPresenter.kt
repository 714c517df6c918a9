/*
 * Runs one invite resend. It shows loading and calls the interactor on the IO dispatcher. It then
 * reports success or error to the view. The view calls stay on the caller's context, because only
 * the interactor call is switched to IO.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinviteresend

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FamilyInviteResendPresenter(
    private val view: FamilyInviteResendContracts.View,
    private val interactor: FamilyInviteResendContracts.Interactor
) : FamilyInviteResendContracts.Presenter {

    override suspend fun submitInviteResend(id: String, email: String) {
        view.showLoading()
        // A failure while showing the success scene also falls back to the error scene
        runCatching {
            withContext(Dispatchers.IO) {
                interactor.performInviteResend(id, email)
            }
            view.hideLoading()
            view.showSuccess(email)
        }
            .onFailure {
                // A cancellation, such as the end of the view scope, is rethrown so that no view
                // call follows it.
                if (it is CancellationException) throw it
                view.hideLoading()
                view.showError(id, email)
            }
    }
}
