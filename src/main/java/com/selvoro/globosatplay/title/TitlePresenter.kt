/*
 * Declares the output side of a title screen: the loaded title, loading and error states, and
 * success flags for list and login actions.
 */
package com.selvoro.globosatplay.title

import com.selvoro.globosatplay.titleentity.Title

interface TitlePresenter {
    fun present(title: Title)
    fun presentLoading()
    fun presentError()
    fun presentSavedOnMyList(success: Boolean)
    fun presentRemovedOfMyList(success: Boolean)
    fun presentLoginState(success: Boolean)
}
