/*
 * Wires the associated-accounts screen once, at construction. A fresh account service from
 * AccountServiceProvider feeds FetchAssociatedAccountsServiceImpl, the interactor wraps that
 * service, and the presenter gets the interactor and the view.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.di

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.associatedAccounts.FetchAssociatedAccountsServiceImpl
import com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts.AssociatedAccountsContracts
import com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts.AssociatedAccountsInteractor
import com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts.AssociatedAccountsPresenter

class AssociatedAccountsContainer(
    val view: AssociatedAccountsContracts.View,
    val context: Context
) {
    /**
     * Built eagerly, so each container instance owns one presenter for its view.
     */
    val presenter: AssociatedAccountsContracts.Presenter = AssociatedAccountsPresenter(
        view,
        AssociatedAccountsInteractor(FetchAssociatedAccountsServiceImpl(accountService = AccountServiceProvider(context).provide()))
    )
}
