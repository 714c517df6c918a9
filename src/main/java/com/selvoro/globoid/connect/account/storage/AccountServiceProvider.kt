package com.selvoro.globoid.connect.account.storage

import android.content.Context

/** The account service of the given context, on the shared token store. */
internal class AccountServiceProvider(private val context: Context) {
    fun provide(): AccountService = AccountServiceImpl(context, AccountManagerRepositoryImpl())
}
