/*
 * Defines the MVP roles for the associated-providers screen: the view shows loading, a provider
 * list or an error, and the interactor loads the list rows directly.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders

import com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders.model.AssociatedProviderListItem
import com.selvoro.globoid.connect.mobile.common.BaseView

interface AssociatedProvidersContracts {
    interface View : BaseView<Presenter> {
        fun showAssociatedProviders(associatedProviders: List<AssociatedProviderListItem>)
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
         * Rows come back collapsed unless isExpanded is set.
         */
        suspend fun loadAssociatedProviders(): List<AssociatedProviderListItem>
    }
}
