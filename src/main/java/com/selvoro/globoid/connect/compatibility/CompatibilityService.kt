/*
 * Declares two callback-based operations: reading the compatibility user and checking that user's
 * authorization for a numeric service ID, each reporting a Result.
 */
package com.selvoro.globoid.connect.compatibility

import android.content.Context
import com.selvoro.globoid.connect.compatibility.model.GloboIdCompatibilityUser
import com.selvoro.globoid.connect.compatibility.service.authorize.CompatibilityAuthorizeResponse

interface CompatibilityService {
    fun getUser(context: Context, callback: (Result<GloboIdCompatibilityUser>) -> Unit)
    fun authorize(context: Context, serviceID: Int, callback: (Result<CompatibilityAuthorizeResponse>) -> Unit)
}
