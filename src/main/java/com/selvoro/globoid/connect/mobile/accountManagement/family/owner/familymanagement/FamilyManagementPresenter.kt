/*
 * Drives the family owner screen. start shows a loader, loads the owner info off the calling
 * thread through the interactor, and then tells the view which layout to render, or shows an error
 * instead. The publish methods only send fixed analytics event types to the shared EventBus and do
 * not touch screen state.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymanagement

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyOwnerInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FamilyManagementPresenter(
    private val view: FamilyManagementContracts.View,
    private val interactor: FamilyManagementContracts.Interactor
) : FamilyManagementContracts.Presenter {
    override suspend fun start() {
        view.showLoading()
        loadFamilyInfo()
    }

    override fun publishScreenViewEvent() {
        EventBus.publisher.publish(ScreenViewEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER)
    }

    override fun publishHitEventFamilyOwnerAddMember() {
        EventBus.publisher.publish(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_ADD_MEMBER)
    }

    override fun publishHitEventFamilyOwnerShowProducts() {
        EventBus.publisher.publish(HitEventType.ACCOUNT_MANAGEMENT_FAMILY_OWNER_SHOW_PRODUCTS)
    }

    private suspend fun loadFamilyInfo() {
        try {
            // Only the interactor call runs on the IO dispatcher. The result comes back to the
            // caller's context, so every view call below runs there.
            withContext(Dispatchers.IO) {
                interactor.loadOwnerInfo()
            }.let {
                showFamilyInfo(it)
            }
            // The loader is hidden only after the content is shown. If showFamilyInfo throws, the
            // catch path hides the loader and shows the error instead.
            view.hideLoading()
        } catch (t: CancellationException) {
            throw t
        } catch (t: Throwable) {
            view.hideLoading()
            view.showError()
        }
    }

    private fun showFamilyInfo(familyOwnerInfo: FamilyOwnerInfo) {
        view.showFamilyManagementSubtitle(familyOwnerInfo.maxSize)
        // Invites are merged into members, so this branch runs only when there are neither members
        // nor invites. In that case the products are listed inline, while otherwise they sit
        // behind a link.
        if (familyOwnerInfo.members.isEmpty()) {
            view.showFamilyWithoutMembersTitle()
            view.showFamilyProducts(familyOwnerInfo.products)
        } else {
            view.setupFamilyProductsLink(familyOwnerInfo.products)
            view.showFamilyWithMembersTitle()
            view.showFamilyMembers(familyOwnerInfo.members)
            showRemainingSpotsMessage(familyOwnerInfo.remainingSpots)
        }
    }

    private fun showRemainingSpotsMessage(remainingSpots: Int) {
        // Any value of zero or below shows the no-spots message. For example, 2 passes the count 2
        // to the view.
        if (remainingSpots > 0) {
            view.showRemainingSpotsMessage(remainingSpots)
        } else {
            view.showNoRemainingSpotsMessage()
        }
    }
}
