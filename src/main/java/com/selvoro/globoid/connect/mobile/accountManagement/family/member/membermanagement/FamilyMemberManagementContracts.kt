/*
 * Declares the member-side family management screen as three roles. The presenter asks the
 * interactor for the member's info and whether leaving is allowed, then drives the view: owner
 * details, a products link, the leave button, and loading and error states. Both interactor calls
 * suspend and return models for the presenter to read.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.member.membermanagement

import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyMemberInfo
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveInfo
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveValidation
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyOwner
import com.selvoro.globoid.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import com.selvoro.globoid.connect.mobile.common.BaseView

interface FamilyMemberManagementContracts {
    interface View : BaseView<Presenter> {
        fun showError()
        fun showLoading()
        fun hideLoading()
        fun showFamilyOwnerInfo(owner: FamilyOwner)
        /**
         * Gets the owner's name along with the products; the owner-side contract's link setup
         * takes only the product list.
         */
        fun setupFamilyProductsLink(ownerName: String, products: List<FamilyProductListItem>)
        fun setupFamilyMemberLeaveButton(familyMemberLeaveInfo: FamilyMemberLeaveInfo)
    }

    interface Presenter {
        suspend fun start(email: String?)
        fun publishScreenViewEvent()
        fun publishHitEventFamilyMemberLeaveFamily()
        fun publishHitEventFamilyMemberShowProducts()
    }

    interface Interactor {
        suspend fun loadMemberInfo(): FamilyMemberInfo
        suspend fun validateLeaveFamily(): FamilyMemberLeaveValidation
    }
}
