/*
 * Fetches the anonymous user id from HorizonClient, turning its callback into a suspending call
 * that gives up after one second.
 */
package com.selvoro.globosatplay.authentication.globoidtracker

import android.content.Context
import com.selvoro.globosatplay.analytics.dimension.UserTracker
import com.selvoro.horizonclient.HorizonClient
import com.selvoro.horizonclient.identification.provider.TokenCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class GloboIdTracker(private val context: Context): UserTracker {

    override suspend fun getAnonymousId(): String {
        var finalValue = ""
        // The timeout is 1000 ms; when it expires the block is cancelled and finalValue stays an
        // empty string.
        withTimeoutOrNull(1000) {
            finalValue = suspendCancellableCoroutine { cont ->
                HorizonClient.getAnonymousUser(context, object : TokenCallback {
                    // An error resumes with an empty id instead of throwing, so the caller gets
                    // the same result as on a timeout.
                    override fun onError(e: Exception) {
                        cont.resume("")
                    }

                    override fun onReady(type: String, value: String, info: String?) {
                        cont.resume(value)
                    }
                })
            }
        }
        return finalValue
    }
}
