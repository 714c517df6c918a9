/*
 * Screen callbacks the FAQ controller drives; FaqFragment implements them.
 */
package com.selvoro.globosatplay.account.help.faq.view

internal interface FaqView {
    fun update(menus: List<FaqMenu>)

    fun showProgress()

    fun hideProgress()

    fun showTryAgain()
}
