/*
 * Declares a logout action that reports through a GloboId logout callback, plus a factory that
 * builds it.
 */
package com.selvoro.playground.globoauth.logout

import com.selvoro.playground.globoauth.globoid.GloboIdLogoutCallback

interface Logout {
    fun execute(callback: GloboIdLogoutCallback)

    interface Factory {
        fun make(): Logout
    }
}
