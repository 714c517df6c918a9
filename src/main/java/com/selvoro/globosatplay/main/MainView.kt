/*
 * Declares the navigation targets, dialogs, orientation release and cookie banner toggles that
 * MainController drives on the main screen.
 */
package com.selvoro.globosatplay.main

import android.app.Dialog

interface MainView {
    fun showLive(showContactUsDialog: Boolean = false)
    fun showSimulcastChannel(mediaId: String)
    fun showEpg()
    fun showExplore()
    fun showAccount()
    fun showChannel(slug: String)
    fun showChannelList()
    fun showSearch()
    fun showWhatsNewDialog(dialog: Dialog?)
    fun releaseOrientation()
    fun showCookieBanner()
    fun hideCookieBanner()
    fun showAppReviewDialog(dialog: Dialog?)
}
