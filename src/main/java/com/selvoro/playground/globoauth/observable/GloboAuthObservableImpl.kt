/*
 * Keeps an in-memory list of observers and sends each update or logout event to every one of them,
 * in subscription order.
 */
package com.selvoro.playground.globoauth.observable

import com.selvoro.playground.globoauth.User

class GloboAuthObservableImpl : GloboAuthObservable {

    /**
     * Duplicates are allowed, so an observer subscribed twice is notified twice, and unsubscribe
     * removes only its first occurrence.
     */
    private val observers: MutableList<GloboAuthObserver> = mutableListOf()

    override fun subscribe(observer: GloboAuthObserver) {
        observers.add(observer)
    }

    override fun unsubscribe(observer: GloboAuthObserver) {
        observers.remove(observer)
    }

    override fun notifyUpdate(user: User) {
        observers.forEach { it.onUpdate(user) }
    }

    override fun notifyLogout() {
        observers.forEach { it.onLogout() }
    }

}
