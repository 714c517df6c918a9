/*
 * Wires the sessions screen at construction. SessionsInteractor gets a fetch-sessions service and
 * a delete-all-sessions service, and SessionsPresenter drives the view with that interactor.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.di

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.sessions.DeleteAllSessionsServiceImpl
import com.selvoro.globoid.connect.accountManagement.sessions.FetchSessionsServiceImpl
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.SessionsContracts
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.SessionsInteractor
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.SessionsPresenter

class SessionsContainer(
    val view: SessionsContracts.View,
    val context: Context
) {
    /**
     * Each of the two services gets its account service from a separate AccountServiceProvider
     * built on the same context.
     */
    val presenter: SessionsContracts.Presenter = SessionsPresenter(
        view,
        SessionsInteractor(
            FetchSessionsServiceImpl(accountService = AccountServiceProvider(context).provide()),
            DeleteAllSessionsServiceImpl(accountService = AccountServiceProvider(context).provide())
        )
    )
}
