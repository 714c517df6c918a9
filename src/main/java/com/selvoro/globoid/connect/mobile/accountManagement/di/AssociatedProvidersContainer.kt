/*
 * Wires the associated-providers screen at construction. The account service from
 * AccountServiceProvider feeds FetchAssociatedProvidersServiceImpl, the interactor wraps that
 * service, and the presenter uses the interactor with the view.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.di

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.associatedProviders.FetchAssociatedProvidersServiceImpl
import com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders.AssociatedProvidersContracts
import com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders.AssociatedProvidersInteractor
import com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders.AssociatedProvidersPresenter

class AssociatedProvidersContainer(
    val view: AssociatedProvidersContracts.View,
    val context: Context
) {
    /**
     * Created together with the container, so a new container means a new presenter and a new
     * service chain.
     */
    val presenter: AssociatedProvidersContracts.Presenter = AssociatedProvidersPresenter(
        view,
        AssociatedProvidersInteractor(FetchAssociatedProvidersServiceImpl(accountService = AccountServiceProvider(context).provide()))
    )
}
