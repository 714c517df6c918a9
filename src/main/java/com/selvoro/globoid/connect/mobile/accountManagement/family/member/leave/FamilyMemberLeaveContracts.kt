/*
 * Defines the MVP roles for leaving a family. The presenter submits the leave by owner id through
 * the interactor and sets up the validation message from FamilyMemberLeaveInfo, using one of four
 * view texts.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.member.leave

import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveInfo
import com.selvoro.globoid.connect.mobile.common.BaseView

interface FamilyMemberLeaveContracts {
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun hideLoading()
        fun showSuccess()
        fun showError(ownerId: String)
        fun showDefaultText(ownerName: String)
        /**
         * The email may be null here and in the email-and-provider variant, while the owner name
         * is always given.
         */
        fun showEmailText(email: String?, ownerName: String)
        fun showProviderText(ownerName: String)
        fun showEmailAndProviderText(email: String?, ownerName: String)
    }

    interface Presenter {
        suspend fun submitLeave(ownerId: String)
        fun setUpValidationMessage(familyMemberLeaveInfo: FamilyMemberLeaveInfo)
    }

    interface Interactor {
        suspend fun leaveFamily(ownerId: String)
    }
}
