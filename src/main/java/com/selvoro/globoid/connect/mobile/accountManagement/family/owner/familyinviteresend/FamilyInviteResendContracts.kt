/*
 * Declares the resend-invite roles. The presenter gets the invite's id and email, hands both to
 * the interactor, and reports success or error to the view with the email.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinviteresend

import com.selvoro.globoid.connect.mobile.common.BaseView

interface FamilyInviteResendContracts {
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun hideLoading()
        fun showSuccess(email: String)
        fun showError(id: String, email: String)
    }

    interface Presenter {
        suspend fun submitInviteResend(id: String, email: String)
    }

    interface Interactor {
        /**
         * Unlike cancelling an invite, resending passes the email down to the service along with
         * the id.
         */
        suspend fun performInviteResend(id: String, email: String)
    }
}
