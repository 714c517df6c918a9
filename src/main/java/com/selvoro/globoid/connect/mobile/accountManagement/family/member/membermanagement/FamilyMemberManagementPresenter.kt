/*
 * Drives the family-member screen. It shows a spinner, then loads member info and leave validation
 * one after the other on the IO dispatcher. The view gets the owner, the products link and the
 * leave button only when both loads succeed. Any other failure hides the spinner and shows an
 * error, while cancellation is rethrown. Analytics events go to the shared EventBus and never
 * touch the view.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.member.membermanagement

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyMemberInfo
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveInfo
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveValidation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FamilyMemberManagementPresenter(
    private val view: FamilyMemberManagementContracts.View,
    private val interactor: FamilyMemberManagementContracts.Interactor
) : FamilyMemberManagementContracts.Presenter {

    override suspend fun start(email: String?) {
        // The spinner stays visible until loadFamilyInfo ends, which hides it on both success and
        // error.
        view.showLoading()
        loadFamilyInfo(email = email)
    }

    override fun publishScreenViewEvent() {
        EventBus.publisher.publish(ScreenViewEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER)
    }

    override fun publishHitEventFamilyMemberLeaveFamily() {
        EventBus.publisher.publish(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_LEAVE_FAMILY)
    }

    override fun publishHitEventFamilyMemberShowProducts() {
        EventBus.publisher.publish(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_MEMBER_SHOW_PRODUCTS)
    }

    private suspend fun loadFamilyInfo(email: String?) {
        try {
            val familyMemberInfo: FamilyMemberInfo = withContext(Dispatchers.IO) {
                interactor.loadMemberInfo()
            }

            // Runs only after member info has loaded, and a failure in either call skips all the
            // view setup below.
            val familyMemberLeaveValidation: FamilyMemberLeaveValidation = withContext(Dispatchers.IO) {
                interactor.validateLeaveFamily()
            }

            // Here email is the value passed to start and may be null. It travels with the owner
            // and the validation to the leave button.
            val familyMemberLeaveInfo = FamilyMemberLeaveInfo(
                email = email,
                owner = familyMemberInfo.owner,
                validationLeaveFamily = familyMemberLeaveValidation
            )

            view.showFamilyOwnerInfo(owner = familyMemberInfo.owner)
            view.setupFamilyProductsLink(ownerName = familyMemberInfo.owner.name, products = familyMemberInfo.products)
            view.setupFamilyMemberLeaveButton(
                familyMemberLeaveInfo = familyMemberLeaveInfo
            )
            view.hideLoading()
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine is not shown as an error.
            throw e
        } catch (e: Throwable) {
            view.hideLoading()
            view.showError()
        }
    }
}
