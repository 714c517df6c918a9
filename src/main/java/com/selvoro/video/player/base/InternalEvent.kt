/*
 * Lists internal player event names. Each constant carries its string in value, and every value
 * has the "andyPlayer:" prefix, so events can be passed and compared as plain strings. Many
 * constants come as will/did pairs around one action, such as scrubbing, settings, the drawer and
 * the drawer hint.
 */
package com.selvoro.video.player.base

enum class InternalEvent(val value: String) {
    /**
     * Scrubbing has three values: begin, ongoing and finish, each with its own string.
     */
    WILL_BEGIN_SCRUBBING("andyPlayer:willBeginScrubbing"),
    DID_FINISH_SCRUBBING("andyPlayer:didFinishScrubbing"),
    SCRUBBING("andyPlayer:scrubbing"),
    WILL_LOAD_MEDIA_METADATA("andyPlayer:willLoadMediaMetadata"),
    DID_LOAD_RESOURCE("andyPlayer:didLoadResource"),
    DID_LOAD_MEDIA_METADATA("andyPlayer:didLoadMediaMetadata"),
    OPEN_MODAL_PLUGIN("andyPlayer:openModalPlugin"),
    CLOSE_MODAL_PLUGIN("andyPlayer:closeModalPlugin"),
    DID_LOAD_ADS_LOADER("andyPlayer:didLoadAdsLoader"),
    AD_ERROR("andyPlayer:adError"),
    DID_CHANGE_CURRENT_PROGRAM("andyPlayer:didChangeCurrentProgram"),
    DID_QUICK_SEEK("andyPlayer:didQuickSeek"),
    /**
     * The two hint values spell "Quickseek" with a lower-case s, unlike
     * WILL_SHOW_QUICK_SEEK_FEEDBACK. Strings compare exactly, so the spelling must stay as it is.
     */
    WILL_SHOW_QUICK_SEEK_HINT("andyPlayer:willShowQuickseekHint"),
    WILL_HIDE_QUICK_SEEK_HINT("andyPlayer:willHideQuickseekHint"),
    DID_OPEN_SETTINGS("andyPlayer:didOpenSettings"),
    DID_CLOSE_SETTINGS("andyPlayer:didCloseSettings"),
    REQUEST_FOCUS("andyPlayer:requestFocus"),
    /**
     * Fast-forward/rewind also uses three values: begin, a change while it runs, and finish.
     */
    WILL_BEGIN_FAST_FORWARD_REWIND("andyPlayer:willBeginFastForwardRewind"),
    FAST_FORWARD_REWIND_CHANGED("andyPlayer:fastForwardRewindChanged"),
    DID_FINISH_FAST_FORWARD_REWIND("andyPlayer:didFinishFastForwardRewind"),
    SIMULCAST_PING("andyPlayer:simulcastPing"),
    GA_UNTRACKED_EVENT("andyPlayer:gaUntrackedEvent"),
    WILL_SHOW_DRAWER_HINT("andyPlayer:willShowDrawerHint"),
    DID_SHOW_DRAWER_HINT("andyPlayer:didShowDrawerHint"),
    WILL_HIDE_DRAWER_HINT("andyPlayer:willHideDrawerHint"),
    DID_HIDE_DRAWER_HINT("andyPlayer:didHideDrawerHint"),
    WILL_SHOW_DRAWER("andyPlayer:willShowDrawer"),
    DID_SHOW_DRAWER("andyPlayer:didShowDrawer"),
    WILL_HIDE_DRAWER("andyPlayer:willHideDrawer"),
    DID_HIDE_DRAWER("andyPlayer:didHideDrawer"),
    DID_REQUEST_SEEK_BAR("andyPlayer:didRequestSeekBar"),
    WILL_SHOW_PLAY_PAUSE_FEEDBACK("andyPlayer:willShowPlayPauseFeedback"),
    WILL_SHOW_QUICK_SEEK_FEEDBACK("andyPlayer:willShowQuickSeekFeedback")
}
