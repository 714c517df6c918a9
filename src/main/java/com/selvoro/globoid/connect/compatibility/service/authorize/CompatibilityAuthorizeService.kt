/*
 * Internal contract for checking one service's authorization, answering through a callback.
 */
package com.selvoro.globoid.connect.compatibility.service.authorize

import android.content.Context

internal interface CompatibilityAuthorizeService {
    fun execute(context: Context, serviceID: Int, callback: (Result<CompatibilityAuthorizeResponse>) -> Unit)
}
