/*
 * Persists tokens as JSON under the per-app key through SharedGloboIdConnectInfoService.
 * AccountSerializer converts between the JSON and the objects. Reads report through the callback.
 */
package com.selvoro.globoid.connect.account.storage

import android.accounts.OperationCanceledException
import android.app.Activity
import android.content.Context
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.oauth.exception.NotAuthenticatedException

internal class AccountManagerRepositoryImpl : AccountManagerRepository {
    override fun getGloboTokens(context: Context, callback: (Result<GloboIdConnectTokens>) -> Unit) {
        SharedGloboIdConnectInfoService.get(context, AccountConstants.KEY_TOKENS_FOR_APP,
            object : SharedGloboIdConnectInfoService.OnValueFoundCallback {
                override fun onResult(value: String?) {
                    // A missing or empty stored value means no one is signed in, so it is reported
                    // as NotAuthenticatedException.
                    val userInfo = if (value.isNullOrEmpty()) {
                        Result.failure(NotAuthenticatedException())
                    } else Result.success(AccountSerializer().deserializeTokens(value))
                    callback(userInfo)
                }

                override fun onError(e: Exception) {
                    // A lookup error gets the same NotAuthenticatedException as missing data, so
                    // callers see one failure type.
                    callback(Result.failure(NotAuthenticatedException()))
                }
            })
    }

    @Throws(OperationCanceledException::class)
    override fun removeGloboUser(context: Context) {
        // Removal writes null under the token key, which a later read reports as not
        // authenticated.
        SharedGloboIdConnectInfoService.set(context, AccountConstants.KEY_TOKENS_FOR_APP, null)
    }

    override fun addGloboTokens(context: Activity, user: GloboIdConnectTokens) {
        AccountSerializer().serializeTokens(user).let {
            SharedGloboIdConnectInfoService.set(context, AccountConstants.KEY_TOKENS_FOR_APP, it)
        }
    }
}
