/*
 * Receives the current user after an update, or a signal on logout.
 */
package com.selvoro.playground.globoauth.observable

import com.selvoro.playground.globoauth.User

interface GloboAuthObserver {
    fun onUpdate(user: User)
    fun onLogout()
}
