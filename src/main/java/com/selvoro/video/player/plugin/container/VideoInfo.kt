package com.selvoro.video.player.plugin.container

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * What the player knows of a video id: its playlist metadata, filled by IdPlugin, then the
 * resource that the CDN API chose for it. Duration is in milliseconds.
 */
@Parcelize
class VideoInfo(
    val id: Int,
    var type: String? = null,
    var providerId: String? = null,
    var isGeofencing: Boolean = false,
    var title: String = "",
    var kind: String = "",
    var program: String = "",
    var channel: String = "",
    var category: String = "",
    var createdAt: String = "",
    var exhibitedAt: String = "",
    var programId: Int = 0,
    var channelId: Int = 0,
    var duration: Int = 0,
    var isSubscriberOnly: Boolean = false,
    var isArchived: Boolean = false,
    var isAdult: Boolean = false,
    var serviceId: Int? = null,
    var cuePoints: Array<Cuepoint>? = null,
    var episodeName: String? = null,
    var wmpTokenId: String? = null,
    var authCookie: String? = null,
    var cdn: String? = null,
    var transmissionId: Int? = null,
    var affiliateCode: String? = null,
    var signal: String? = null,
    var pop: String? = null,
    var drmProtocol: String? = null,
    var format: String? = null
) : Parcelable {

    @IgnoredOnParcel
    var resourceMetadata: ResourceMetadata? = null

    val resourceId: String?
        get() = resourceMetadata?.resourceId

    /**
     * The playlist types a live stream "Live", in any case, as the ExoPlayer playback reads it.
     */
    val isLive: Boolean
        get() = type.equals("Live", ignoreCase = true)

    val isEncrypted: Boolean
        get() = resourceMetadata?.encrypted == true

    // The GA event label of every action but the minute milestones.
    fun getLabel(): String = title

    // Youbora's content dimensions: the program and channel names, the kind (lower-cased by the
    // caller, as GA sends it), and the program and channel ids that go with those names.
    fun customDimension2(): String = program

    fun customDimension3(): String = channel

    fun customDimension6(): String = kind

    fun customDimension11(): String = "$programId"

    fun customDimension15(): String = "$channelId"
}
