/*
 * Implements AccountService by forwarding each call to the repository with the context it was
 * constructed with.
 */
package com.selvoro.globoid.connect.account.storage

import android.app.Activity
import android.content.Context
import com.selvoro.globoid.connect.model.GloboIdConnectTokens

internal class AccountServiceImpl(private val context: Context, private val repository: AccountManagerRepository) : AccountService {

    override fun getGloboTokensFromAccount(callback: (Result<GloboIdConnectTokens>) -> Unit) {
        repository.getGloboTokens(context, callback)
    }

    override fun removeGloboAccounts() {
        repository.removeGloboUser(context)
    }

    override fun addAccountFromGloboTokens(user: GloboIdConnectTokens) {
        // The context is cast to Activity here, so this call needs the service to have been built
        // with an Activity.
        repository.addGloboTokens(context as Activity, user)
    }
}
