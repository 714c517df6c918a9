/*
 * Mutable data class of nullable strings that all default to null, so it can be created empty and
 * filled field by field: title id, channel details, headline and images per device layout.
 */
package com.selvoro.globosatplay.broadcast

data class BroadcastImage(
    var titleId: String? = null,
    var imageOnAirMobile: String? = null,
    var imageOnAirTabletPortrait: String? = null,
    var imageOnAirTabletLandscape: String? = null,
    var titleCoverImageMobile: String? = null,
    var titleCoverImageTabletPortrait: String? = null,
    var titleCoverImageTabletLandscape: String? = null,
    var channelSlug: String? = null,
    var channelLogo: String? = null,
    var programHeadline: String? = null
)
