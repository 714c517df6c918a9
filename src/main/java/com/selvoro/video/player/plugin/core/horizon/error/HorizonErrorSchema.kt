package com.selvoro.video.player.plugin.core.horizon.error

import com.selvoro.video.player.horizon.client.HorizonSchema

class HorizonErrorSchema(
    private val videoSessionId: String,
    private val playerId: String,
    private val code: String,
    private val message: String,
    private val level: String = "unknown"
) : HorizonSchema {
    override val name = "player-errors"
    override val version = "1.1"
    /**
     * Built once at construction. The code gets a platform prefix, so code "3" is sent as
     * "android:3". data returns this same mutable map, so a caller's edits change what
     * this schema reports.
     */
    private val properties: MutableMap<String, String> = mutableMapOf(
        "playerId" to playerId,
        "videoSessionId" to videoSessionId,
        "code" to "android:$code",
        "message" to message,
        "level" to level
    )

    override val data: MutableMap<String, String>
        get() = properties

    /**
     * Equality and hashCode cover only the five constructor values. name and version are the
     * same for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizonErrorSchema) return false

        if (videoSessionId != other.videoSessionId) return false
        if (playerId != other.playerId) return false
        if (code != other.code) return false
        if (message != other.message) return false
        if (level != other.level) return false

        return true
    }

    override fun hashCode(): Int {
        var result = videoSessionId.hashCode()
        result = 31 * result + playerId.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + level.hashCode()
        return result
    }

    override fun toString(): String {
        return "HorizonErrorSchema(videoSessionId=$videoSessionId, playerId=$playerId, code=$code, message=$message, level=$level)"
    }

}
