/*
 * Holds media, location, user, sharing and playback values in one mutable object, where any value
 * left unset stays null, or false for the flags.
 */
package com.selvoro.globosatplay.player.player

import com.selvoro.globosatplay.playbackquality.Quality

/**
 * Every property has a default, so Settings() builds an empty instance that can be filled in field
 * by field; equals, hashCode and copy cover all properties, so changing one changes the hash.
 */
data class Settings(
    var mediaId: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var quality: Quality? = null,
    var glbid: String? = null,
    var volume: Float? = null,
    var analyticsUA: String? = null,
    var clientId: String? = null,
    var channelSlug: String? = null,
    var isLoop: Boolean = false,
    var globoId: String? = null,
    var provider: String? = null,
    var userTier: String? = null,
    var position: Double? = null,
    var duration: Double? = null,
    var isAdDisabled: Boolean = false,
    var hasBackButton: Boolean = false,
    var urlShare: String? = null,
    var messageShare: String? = null,
    var platform: String? = null,
    var mediaType: String? = null,
    var mediaSubscription: Boolean = false,
    var userType: String? = null
)
