/*
 * Names four string keys, read through value, for error-related data entries.
 */
package com.selvoro.video.player.base

enum class ErrorInfoData(val value: String) {
    VIDEO_SESSION_ID("video_session_id"),
    SERVICE_ID("service_id"),
    AUTHORIZED_RESPONSE("auth_response"),
    TIMESTAMP_MESSAGE("message")
}
