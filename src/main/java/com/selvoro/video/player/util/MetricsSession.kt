/*
 * Each session built without an argument gets a new random UUID.
 */
package com.selvoro.video.player.util

import java.util.UUID

data class MetricsSession(val videoSessionId: String = UUID.randomUUID().toString())
