/*
 * Declares the operations a live-playback screen exposes to its controller: starting playback of a
 * broadcast, loading and retry states, the background banner, the channel navigation list and its
 * permission modes, background and foreground transitions, the subscriber club, the app review
 * dialog and the cast view.
 */
package com.selvoro.globosatplay.live.view

import android.app.Dialog
import com.selvoro.channelnavigation.commons.model.ChannelVO
import com.selvoro.globosatplay.broadcast.Broadcast

interface LiveView {
    fun play(broadcast: Broadcast)
    fun showLoading()
    fun showRetry()
    fun hideRetry()
    fun setBackgroundBannerImage(thumb: String)
    fun update(channels: List<ChannelVO>, selectionIndex: Int?)
    fun load(channels: List<ChannelVO>, selectionIndex: Int?)
    fun selectedMediaChanged()
    fun expandChannelNavigation()
    fun onMoveToBackground(): Boolean
    fun onMoveToForeground(): Boolean
    fun setChannelNavigationPermissionGrantedMode()
    fun setChannelNavigationPermissionDeniedMode()
    fun showSubscriberClub(glbid: String)
    fun isPlaying(): Boolean
    fun getSelected(): String?
    fun showAppReviewDialog(dialog: Dialog?)
    fun updateLiveCustomViewCast(shouldHide: Boolean)
}
