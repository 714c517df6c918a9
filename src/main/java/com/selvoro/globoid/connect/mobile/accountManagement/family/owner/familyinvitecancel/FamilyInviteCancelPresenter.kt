/*
 * Cancels one invite through the interactor and moves the view through loading and then success or
 * error. The interactor call runs on Dispatchers.IO, and the view calls run in the caller's
 * coroutine context.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinvitecancel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FamilyInviteCancelPresenter(
    private val view: FamilyInviteCancelContracts.View,
    private val interactor: FamilyInviteCancelContracts.Interactor
) : FamilyInviteCancelContracts.Presenter {

    override suspend fun submitInviteCancel(id: String, email: String) {
        view.showLoading()
        try {
            withContext(Dispatchers.IO) {
                interactor.performInviteCancel(id)
            }
            view.hideLoading()
            view.showSuccess(email)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            view.hideLoading()
            view.showError(id, email)
        }
    }
}
