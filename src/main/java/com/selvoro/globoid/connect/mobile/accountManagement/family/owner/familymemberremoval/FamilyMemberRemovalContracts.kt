/*
 * Declares the member-removal screen's roles. start receives an id and email that may be null. The
 * interactor's validateRemoveMember gives a FamilyRemoveMemberValidation for the member. The view
 * has four text variants (default, email, provider, both) besides the container, loading, success
 * and error calls.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymemberremoval

import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyRemoveMemberValidation
import com.selvoro.globoid.connect.mobile.common.BaseView

interface FamilyMemberRemovalContracts {
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun hideLoading()
        fun showContainer()
        fun showDefaultText()
        fun showEmailText(email: String)
        fun showProviderText()
        fun showEmailAndProviderText(email: String)
        fun showSuccess(email: String)
        fun showError(id: String, email: String)
    }

    interface Presenter {
        suspend fun start(id: String?, email: String?)
        /**
         * Takes a non-null id and email, unlike start, so the caller must already hold both.
         */
        suspend fun submitMemberRemoval(id: String, email: String)
    }

    interface Interactor {
        suspend fun performMemberRemoval(id: String)
        suspend fun validateRemoveMember(memberId: String): FamilyRemoveMemberValidation
    }
}
