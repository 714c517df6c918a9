/*
 * Describes one player-session-info payload, version 2.1, for the Horizon sender. The data map is
 * rebuilt from the video info on each read. Fixed fields such as autoPlay=true, muted=false and
 * the playback name are always present, while signal and drmProtocol are added only when non-null.
 * equals and hashCode compare the four constructor values. So two schemas with a null session id
 * are equal even though their data maps carry different random ids.
 */
package com.selvoro.video.player.horizon.session

import com.selvoro.video.player.horizon.client.HorizonSchema
import com.selvoro.video.player.plugin.container.CdnProvider
import com.selvoro.video.player.plugin.container.VideoInfo
import java.util.UUID

class HorizonSessionSchema(
    private val videoSessionId: String?,
    private val videoInfo: VideoInfo,
    private val playerId: String,
    private val downloadedSession: Boolean = false
) : HorizonSchema {

    private val sessionType: String = "player-session-info"

    override val version: String = "2.1"

    // Live streams report -1 as duration
    private val duration: Int
        get() = if (videoInfo.isLive) -1 else videoInfo.duration

    override val name: String
        get() = sessionType

    /**
     * A null id yields a new random UUID on every call, so repeated reads of data on one
     * instance report different ids.
     */
    private fun getVideoSessionIdOrRandom() =
        videoSessionId ?: UUID.randomUUID().toString()

    override val data: Map<String, Any>
        get() {
        // The map's value type is non-null Any, so cdn falls back to a fixed CdnProvider name when
        // the video info has none.
        val parameters = mutableMapOf<String, Any>(
            "playerId" to playerId,
            "videoSessionId" to getVideoSessionIdOrRandom(),
            "videoId" to videoInfo.id,
            "programId" to videoInfo.programId,
            "channelId" to videoInfo.channelId,
            "kind" to videoInfo.kind,
            "autoPlay" to true,
            "duration" to duration,
            "encrypted" to videoInfo.isEncrypted,
            "subscriberOnly" to videoInfo.isSubscriberOnly,
            "adult" to videoInfo.isAdult,
            "cdn" to (videoInfo.cdn ?: CdnProvider.GLOBO.cdnName),
            "playback" to "exoplayerplayback",
            "muted" to false,
            "downloadedSession" to downloadedSession
        )

        // The token is stored under "signal" only when both the resource metadata and its token
        // are non-null; otherwise the key is left out rather than stored as null.
        videoInfo.resourceMetadata?.token?.let {
            parameters["signal"] = it
        }

        videoInfo.drmProtocol?.let {
            parameters["drmProtocol"] = it
        }
        return parameters
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizonSessionSchema) return false

        if (videoSessionId != other.videoSessionId) return false
        if (videoInfo != other.videoInfo) return false
        if (playerId != other.playerId) return false
        if (downloadedSession != other.downloadedSession) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, with a null id hashing as 0. For
        // example, two schemas that differ only in downloadedSession differ by exactly 1 in their
        // hash.
        var result = videoSessionId?.hashCode() ?: 0
        result = 31 * result + videoInfo.hashCode()
        result = 31 * result + playerId.hashCode()
        result = 31 * result + if (downloadedSession) 1 else 0
        return result
    }

    /**
     * Shows the stored id, so a null id prints as null here while data reports a random UUID.
     */
    override fun toString(): String {
        return "HorizonSessionSchema(" +
                "videoSessionId=$videoSessionId, " +
                "videoInfo=$videoInfo, " +
                "playerId=$playerId, " +
                "downloadedSession=$downloadedSession)"
    }
}
