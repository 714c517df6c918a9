/*
 * Lists player events that have wider reach. Each value uses the same "andyPlayer:" prefix as
 * InternalEvent, so a string reused across the two enums could not be told apart.
 */
package com.selvoro.video.player.base

enum class PlayerEvent(val value: String) {
    AUTHORIZED("andyPlayer:authorized"),
    DID_LOAD_AD("andyPlayer:didLoadAd"),
    WILL_PLAY_AD("andyPlayer:willPlayAd"),
    PLAYING_AD("andyPlayer:playingAd"),
    DID_RESUME_AD("andyPlayer:didResumeAd"),
    DID_PAUSE_AD("andyPlayer:didPauseAd"),
    DID_CLICK_AD("andyPlayer:didClickAd"),
    DID_SKIP_AD("andyPlayer:didSkipAd"),
    DFP_DID_PAUSE_CONTENT("andyPlayer:dfpDidPauseContent"),
    DFP_DID_RESUME_CONTENT("andyPlayer:dfpDidResumeContent"),
    DFP_WILL_REMOVE_AD_CONTENT("andyPlayer:dfpWillRemoveAdContent"),
    DFP_DID_REMOVE_AD_CONTENT("andyPlayer:dfpDidRemovedAdContent"),
    DID_COMPLETE_ALL_ADS("andyPlayer:didCompleteAllAds"),
    DID_LOAD_CUEPOINTS("andyPlayer:didLoadCuepoints"),
    /**
     * The value is plural, "didReachCuepoints", unlike the constant name, so matching code must
     * use value.
     */
    DID_REACH_CUEPOINT("andyPlayer:didReachCuepoints"),
    DID_SHOW_SKIP_BUTTON("andyPlayer:didShowSkipButton"),
    SKIP_BUTTON_CLICKED("andyPlayer:skipButtonClicked"),
    START_OVER_BUTTON_CLICKED("andyPlayer:startOverButtonClicked"),
    WILL_SKIP_RECAP("andyPlayer:willSkipRecap"),
    /**
     * CoreEventSource.coreEvents always starts from this event before subclasses extend the set.
     */
    REQUEST_EXIT_PLAYER("andyPlayer:requestExitPlayer")
}
