package com.selvoro.globoid.connect.account.storage

import com.selvoro.globoid.connect.model.GloboIdConnectTokens

interface AccountService {
    /**
     * Retrieves the stored GloboIdConnectTokens.
     *
     * @param [callback] The block to execute which receives the [GloboIdConnectTokens] or a failure.
     */
    fun getGloboTokensFromAccount(callback: (Result<GloboIdConnectTokens>) -> Unit)

    /**
     * Removes the stored GloboIdConnectTokens.
     */
    fun removeGloboAccounts()

    /**
     * Stores the given GloboIdConnectTokens.
     *
     * @param [user] The tokens to store.
     */
    fun addAccountFromGloboTokens(user: GloboIdConnectTokens)
}
