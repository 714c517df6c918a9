/*
 * Defines a subscription point that pushes user updates and logout events to registered observers.
 */
package com.selvoro.playground.globoauth.observable

import com.selvoro.playground.globoauth.User

interface GloboAuthObservable {
    fun subscribe(observer: GloboAuthObserver)
    fun unsubscribe(observer: GloboAuthObserver)
    fun notifyUpdate(user: User)
    fun notifyLogout()
}
