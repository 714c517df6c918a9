/*
 * Declares the cancel-invite roles. The presenter gets the invite's id and email, the interactor
 * needs only the id, and the view gets the email for its success text.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinvitecancel

import com.selvoro.globoid.connect.mobile.common.BaseView

interface FamilyInviteCancelContracts {
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun hideLoading()
        fun showSuccess(email: String)
        /**
         * Takes the same id and email pair that submitInviteCancel receives.
         */
        fun showError(id: String, email: String)
    }

    interface Presenter {
        suspend fun submitInviteCancel(id: String, email: String)
    }

    interface Interactor {
        suspend fun performInviteCancel(id: String)
    }
}
