/*
 * Describes one "player-events" record at schema version "2.1" for the Horizon client; its data
 * map is built once, when the object is constructed, from the constructor values.
 */
package com.selvoro.video.player.plugin.core.horizon.events

import com.selvoro.video.player.horizon.client.HorizonSchema

internal data class HorizonEventSchema(
    private val videoSessionId: String?,
    private val event: String,
    private val value: String?,
    private val playHeadTime: Int?,
    private val counter: Int,
    private val subject: String?
) : HorizonSchema {
    override val name = "player-events"
    override val version = "2.1"
    /**
     * Nulls get fixed defaults: an empty session id, subject "unknown" and playhead -1. "value" is
     * added only when it is non-null and non-empty.
     */
    override val data: Map<String, Any> = mutableMapOf<String, Any>(
        "videoSessionId" to (videoSessionId ?: ""),
        "subject" to (subject ?: "unknown"),
        "event" to event,
        "playheadTime" to (playHeadTime ?: -1),
        "counter" to counter).also {
        if (!value.isNullOrEmpty()) {
            it["value"] = value
        }
    }

}
