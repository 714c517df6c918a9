/*
 * Declares the add-member screen's roles. The presenter takes the typed email, sends it through
 * the interactor and answers with one of the view's outcomes; every outcome except the
 * invalid-email message carries the email.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyaddmember

import com.selvoro.globoid.connect.mobile.common.BaseView

interface FamilyAddMemberContracts {
    interface View : BaseView<Presenter> {
        fun showInvalidEmailErrorMessage()
        fun showLoading()
        fun hideLoading()
        fun showSuccess(email: String)
        fun showDefaultError(email: String)
        /**
         * Takes a code and a message besides the email, so an error from the service can be shown
         * as given.
         */
        fun showCustomError(email: String, code: String, message: String)
        fun showForbiddenInviteError(email: String)
    }

    interface Presenter {
        suspend fun submitInvite(email: String)
    }

    interface Interactor {
        suspend fun sendInvite(email: String)
    }
}
