/*
 * Wires the account-management home screen at construction. The account service feeds
 * FetchAccountInfoServiceImpl, HomeInteractor wraps that service, and HomePresenter uses the
 * interactor with the view.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.di

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.accountInfo.FetchAccountInfoServiceImpl
import com.selvoro.globoid.connect.mobile.accountManagement.home.HomeContracts
import com.selvoro.globoid.connect.mobile.accountManagement.home.HomeInteractor
import com.selvoro.globoid.connect.mobile.accountManagement.home.HomePresenter

class HomeContainer(
    val view: HomeContracts.View,
    val context: Context
) {
    /**
     * Creates its own AccountServiceProvider from the context.
     */
    val presenter: HomeContracts.Presenter = HomePresenter(
        view,
        HomeInteractor(FetchAccountInfoServiceImpl(accountService = AccountServiceProvider(context).provide()))
    )
}
