/*
 * Holds option keys for video metadata, each mapped through value to a camelCase string. Several
 * differ from their names; for example, VIDEO_DURATION is "duration", so look keys up by value.
 */
package com.selvoro.video.player.base

enum class InternalOption(val value: String) {
    MEDIA_TYPE("mediaType"),
    VIDEO_TITLE("videoTitle"),
    VIDEO_PROGRAM("videoProgram"),
    VIDEO_ID("videoId"),
    VIDEO_DURATION("duration"),
    VIDEO_CATEGORY("category"),
    VIDEO_IS_SUBSCRIBER_ONLY("subscriberOnly"),
    VIDEO_CHANNEL("channel"),
    VIDEO_CREATED_AT_DATE("createdAt"),
    VIDEO_EXHIBITED_AT_DATE("exhibitedAt"),
    VIDEO_KIND("kind"),
    VIDEO_IS_ARCHIVED("archived"),
    VIDEO_CHANNEL_ID("channelId"),
    VIDEO_PROGRAM_ID("programId"),
    VIDEO_SERVICE_ID("serviceId"),
    VIDEO_LANGUAGES("languages")
}
