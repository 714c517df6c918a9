package com.selvoro.video.player.plugin.core.horizon.ads

import com.selvoro.video.player.horizon.client.HorizonSchema
import com.selvoro.video.player.plugin.container.AdsInfo

data class HorizonAdSchema(
        private val videoSessionId: String,
        private val adsInfo: AdsInfo
): HorizonSchema {

    /**
     * Built once at construction, so data holds the same values on every read. Two fields are
     * renamed on the way out: customData becomes "adCustomData" and unit becomes "adUnit".
     */
    private val schemaData: Map<String, Any> = mutableMapOf(
        "videoSessionId" to videoSessionId,
        "adId" to adsInfo.id,
        "linear" to adsInfo.isLinear,
        "position" to adsInfo.position,
        "skippable" to adsInfo.isSkippable,
        "duration" to adsInfo.duration,
        "accountId" to adsInfo.accountId,
        "cmsId" to adsInfo.cmsId,
        "adCustomData" to adsInfo.customData,
        "adUnit" to adsInfo.unit,
        "timeOffset" to resolveTimeOffset()
    )

    override val name = "player-ad-config"

    override val version = "2.0"

    override val data: Map<String, Any>
        get() = schemaData

    /**
     * A missing offset is sent as the string "unknown" rather than null.
     */
    private fun resolveTimeOffset(): Any = when (val timeOffset = adsInfo.timeOffset) {
        null -> "unknown"
        else -> timeOffset
    }
}
