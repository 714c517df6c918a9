/*
 * Declares the owner-side family management roles. The presenter loads FamilyOwnerInfo through the
 * interactor, then chooses among the view's calls. These cover a title for a family with or
 * without members, a subtitle with the maximum size, the member list, and a remaining-spots or
 * no-spots message. The products are shown and linked separately.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymanagement

import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyOwnerInfo
import com.selvoro.globoid.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import com.selvoro.globoid.connect.mobile.common.BaseView

interface FamilyManagementContracts {
    interface View : BaseView<Presenter> {
        fun showError()
        fun showLoading()
        fun hideLoading()
        fun showFamilyWithMembersTitle()
        fun showFamilyWithoutMembersTitle()
        fun showFamilyManagementSubtitle(maxSize: Int)
        fun showFamilyMembers(members: List<FamilyMemberItem>)
        /**
         * Receives the number of spots as an Int. showNoRemainingSpotsMessage takes nothing and is
         * the separate call for the other case.
         */
        fun showRemainingSpotsMessage(remainingSpots: Int)
        fun showNoRemainingSpotsMessage()
        fun showFamilyProducts(products: List<FamilyProductListItem>)
        fun setupFamilyProductsLink(products: List<FamilyProductListItem>)
    }

    interface Presenter {
        suspend fun start()
        fun publishScreenViewEvent()
        fun publishHitEventFamilyOwnerAddMember()
        fun publishHitEventFamilyOwnerShowProducts()
    }

    interface Interactor {
        suspend fun loadOwnerInfo(): FamilyOwnerInfo
    }
}
