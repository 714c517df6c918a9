/*
 * Runs the leave-family flow for a view: submitLeave shows loading, calls the interactor on the IO
 * dispatcher, then hides loading and reports success or error. setUpValidationMessage chooses one
 * of four view texts from the info's email and provider flags.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.member.leave

import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FamilyMemberLeavePresenter(
    private val view: FamilyMemberLeaveContracts.View,
    private val interactor: FamilyMemberLeaveContracts.Interactor
) : FamilyMemberLeaveContracts.Presenter {

    override suspend fun submitLeave(ownerId: String) {
        view.showLoading()

        try {
            withContext(Dispatchers.IO) {
                interactor.leaveFamily(ownerId)
            }
            // Reached only after withContext returns, so these view calls run back on the caller's
            // context rather than on IO.
            view.hideLoading()
            view.showSuccess()
        } catch (cancellation: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being shown as a
            // failed leave.
            throw cancellation
        } catch (throwable: Throwable) {
            view.hideLoading()
            view.showError(ownerId)
        }
    }

    override fun setUpValidationMessage(familyMemberLeaveInfo: FamilyMemberLeaveInfo) {
        // Both flags together win first. For example, hasEmail=true and hasProvider=false shows
        // the email text, and both false falls through to the default text.
        if (familyMemberLeaveInfo.validationLeaveFamily.hasEmail &&
            familyMemberLeaveInfo.validationLeaveFamily.hasProvider) {
            view.showEmailAndProviderText(familyMemberLeaveInfo.email, familyMemberLeaveInfo.owner.name)
        } else if (familyMemberLeaveInfo.validationLeaveFamily.hasEmail) {
            view.showEmailText(familyMemberLeaveInfo.email, familyMemberLeaveInfo.owner.name)
        } else if (familyMemberLeaveInfo.validationLeaveFamily.hasProvider) {
            view.showProviderText(familyMemberLeaveInfo.owner.name)
        } else {
            view.showDefaultText(familyMemberLeaveInfo.owner.name)
        }
    }
}
