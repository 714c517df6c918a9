/*
 * Pairs each kids service with a provider that builds a new implementation on every provide call.
 * Each implementation runs over an account service requested from the given AccountServiceProvider
 * at that moment.
 */
package com.selvoro.globoid.connect.kids.service

import com.selvoro.globoid.connect.account.storage.AccountServiceProvider

/**
 * Nothing is cached, so two provide calls give two separate ListKidsServiceImpl objects.
 */
internal class ListKidsServiceProvider(private val accountServiceProvider: AccountServiceProvider) {
    fun provide(): ListKidsService = ListKidsServiceImpl(accountService = accountServiceProvider.provide())
}

internal class CreateKidServiceProvider(private val accountServiceProvider: AccountServiceProvider) {
    fun provide(): CreateKidService = CreateKidServiceImpl(accountService = accountServiceProvider.provide())
}

internal class UpdateKidServiceProvider(private val accountServiceProvider: AccountServiceProvider) {
    fun provide(): UpdateKidService = UpdateKidServiceImpl(accountService = accountServiceProvider.provide())
}

internal class DeleteKidServiceProvider(private val accountServiceProvider: AccountServiceProvider) {
    fun provide(): DeleteKidService = DeleteKidServiceImpl(accountService = accountServiceProvider.provide())
}
