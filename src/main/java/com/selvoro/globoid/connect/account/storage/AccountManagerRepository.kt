/*
 * Storage contract for the tokens: read them asynchronously through a callback, remove them, or
 * store them.
 */
package com.selvoro.globoid.connect.account.storage

import android.app.Activity
import android.content.Context
import com.selvoro.globoid.connect.model.GloboIdConnectTokens

internal interface AccountManagerRepository {
    fun getGloboTokens(context: Context, callback: (Result<GloboIdConnectTokens>) -> Unit)

    fun removeGloboUser(context: Context)

    fun addGloboTokens(context: Activity, user: GloboIdConnectTokens)
}
