/*
 * Wires the change-password screen at construction: the account service, then
 * ChangePasswordServiceImpl, then ChangePasswordInteractor, then the presenter with the view.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.di

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.changePassword.ChangePasswordServiceImpl
import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.ChangePasswordContracts
import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.ChangePasswordInteractor
import com.selvoro.globoid.connect.mobile.accountManagement.changePassword.ChangePasswordPresenter

class ChangePasswordContainer(
    val view: ChangePasswordContracts.View,
    val context: Context
) {
    /**
     * Each container builds its own service chain; no instance is shared between screens.
     */
    val presenter: ChangePasswordContracts.Presenter = ChangePasswordPresenter(
        view,
        ChangePasswordInteractor(ChangePasswordServiceImpl(accountService = AccountServiceProvider(context).provide()))
    )
}
