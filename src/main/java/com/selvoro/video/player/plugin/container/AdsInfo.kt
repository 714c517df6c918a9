/*
 * Holds a serializable snapshot of an IMA ad, plus the ad unit, account, CMS and custom data the
 * caller supplies. The internal constructor copies values out of the Ad and turns its wrapper
 * arrays into lists. The private fields still take part in the generated equals, hashCode, copy
 * and toString.
 */
package com.selvoro.video.player.plugin.container

import com.google.ads.interactivemedia.v3.api.Ad
import com.selvoro.video.player.extensions.getAdPosition
import java.io.Serializable

data class AdsInfo(
    val id: String,
    val isLinear: Boolean,
    val position: String,
    val isSkippable: Boolean,
    val duration: Int,
    val timeOffset: Int?,
    val unit: String,
    val accountId: String,
    val cmsId: String,
    val customData: String,
    private val description: String?,
    private val adSystem: String?,
    private val adWrapperCreativeIds: List<String>?,
    private val adWrapperIds: List<String>?,
    private val adWrapperSystems: List<String>?,
    private val adPosition: Int,
    private val creativeId: String?,
    private val adBreakMaxDuration: Double,
    private val adBreakIndex: Int
) : Serializable {

    /**
     * toInt truncates duration and time offset toward zero, so a 15.9 second ad is stored as 15.
     * Without pod info, time offset stays null, while pod position, max duration and pod index
     * fall back to 0, 0.0 and 0.
     */
    internal constructor(
        ad: Ad,
        unit: String,
        accountId: String,
        cmsId: String,
        customData: String
    ) : this(
        ad.adId,
        ad.isLinear,
        ad.getAdPosition(),
        ad.isSkippable,
        ad.duration.toInt(),
        ad.adPodInfo?.timeOffset?.toInt(),
        unit,
        accountId,
        cmsId,
        customData,
        ad.description,
        ad.adSystem,
        ad.adWrapperCreativeIds?.toList(),
        ad.adWrapperIds?.toList(),
        ad.adWrapperSystems?.toList(),
        ad.adPodInfo?.adPosition ?: 0,
        ad.creativeId,
        ad.adPodInfo?.maxDuration ?: 0.0,
        ad.adPodInfo?.podIndex ?: 0
    )
}
