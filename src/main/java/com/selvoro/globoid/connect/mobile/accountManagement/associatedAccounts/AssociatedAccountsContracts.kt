/*
 * Defines the MVP roles for the associated-accounts screen. The presenter drives the view's
 * loading, list, empty and error states from what the interactor loads.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts

import com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts.model.AssociatedAccounts
import com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts.model.ExternalAssociation
import com.selvoro.globoid.connect.mobile.common.BaseView

interface AssociatedAccountsContracts {
    interface View : BaseView<Presenter> {
        fun showAssociatedAccounts(associatedAccounts: List<ExternalAssociation>)
        fun showAssociatedAccountEmptyInfo()
        fun showError()
        fun showLoading()
        fun hideLoading()
    }

    interface Presenter {
        suspend fun start()
        fun publishScreenViewEvent()
    }

    interface Interactor {
        /**
         * Suspends and signals failure by throwing; the presenter turns any throw other than a
         * cancellation into showError.
         */
        suspend fun loadAssociatedAccounts(): AssociatedAccounts
    }
}
