/*
 * Wires the session list screen by building its presenter from the given view and an interactor
 * backed by a delete-session service. The presenter is built once, when the container is
 * constructed, and callers read it from the presenter property.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.di

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.sessions.DeleteSessionServiceProvider
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.sessionList.SessionListContracts
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.sessionList.SessionListInteractor
import com.selvoro.globoid.connect.mobile.accountManagement.sessions.list.sessionList.SessionListPresenter

class SessionListContainer(
        val view: SessionListContracts.View,
        val context: Context) {

    /**
     * Initialised during construction, so the interactor is created eagerly. This works because
     * context is already assigned as a constructor property.
     */
    val presenter: SessionListContracts.Presenter = SessionListPresenter(
            view,
            provideSessionListInteractor()
    )

    private fun provideSessionListInteractor(): SessionListContracts.Interactor {
        // The chain builds an account service from the context, wraps it in a delete-session
        // provider, and passes the provided service to the interactor.
        return SessionListInteractor(
                DeleteSessionServiceProvider(AccountServiceProvider(context)).provide()
        )
    }
}
