/*
 * Declares the home screen's roles. The presenter fetches AccountInfo through the interactor, then
 * hides the menus that do not apply or navigates to owner or member family management. Loading and
 * error calls frame the fetch.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.home

import com.selvoro.globoid.connect.accountManagement.accountInfo.response.AccountInfo
import com.selvoro.globoid.connect.mobile.common.BaseView

interface HomeContracts {
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun hideLoading()
        fun showError()
        fun hideFamilyMenu()
        fun hideFamilyOwnerMenu()
        fun hideFamilyMemberMenu()
        fun hideAssociatedProvidersMenu()
        fun navigateToFamilyOwnerManagement()
        fun navigateToFamilyMemberManagement()
    }

    interface Presenter {
        /**
         * The flag lets the caller ask, at start, for navigation to family management.
         */
        suspend fun start(navigateToFamilyManagement: Boolean)
        fun publishScreenViewEvent()
    }

    interface Interactor {
        suspend fun performFetchAccountInfo(): AccountInfo
    }
}
