/*
 * Lists the player error kinds, each tied to a fixed numeric code.
 */
package com.selvoro.globosatplay.player.error

/**
 * Codes do not follow declaration order, so look errors up by code rather than by ordinal.
 */
enum class Error(val code: Int) {

    PARENTAL_CONTROL(902),

    AUTHENTICATION_REQUIRED(1000),

    UNAUTHORIZED_DEVICE(1001),

    GEOBLOCKED(1002),

    GEOFENCED(1007),

    UNAVAILABLE_LOCATION(1008),

    SIMULTANEOUS_ACCESS(1003),

    VIDEO_NOT_FOUND(1006),

    RESTRICTED_CONTENT(1010),

    EXOPLAYER_ERROR(1004),

    UNKNOW_ERROR(900),

    CONNECTION_ERROR(901)
}
