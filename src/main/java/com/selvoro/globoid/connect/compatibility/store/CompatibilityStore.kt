/*
 * Declares an asynchronous lookup of the signed-in user, delivered to the caller as a Result
 * through a callback.
 */
package com.selvoro.globoid.connect.compatibility.store

import android.content.Context
import com.selvoro.globoid.connect.compatibility.model.GloboIdCompatibilityUser

interface CompatibilityStore {
    fun getUser(context: Context, callback: (Result<GloboIdCompatibilityUser>) -> Unit)
}
