/*
 * Declares two navigation actions: going home, and opening a list chosen by isMyList.
 */
package com.selvoro.globosatplay.core.contracts

interface AccountNavigator {
    fun navigateHome()
    fun navigateMyList(isMyList: Boolean)
}
