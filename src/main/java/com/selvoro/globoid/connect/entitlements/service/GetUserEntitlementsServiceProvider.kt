/*
 * Each provide call builds a new GetUserEntitlementsServiceImpl over a freshly requested account
 * service.
 */
package com.selvoro.globoid.connect.entitlements.service

import com.selvoro.globoid.connect.account.storage.AccountServiceProvider

internal class GetUserEntitlementsServiceProvider(private val accountServiceProvider: AccountServiceProvider) {
    fun provide(): GetUserEntitlementsService =
        GetUserEntitlementsServiceImpl(accountService = accountServiceProvider.provide())
}
