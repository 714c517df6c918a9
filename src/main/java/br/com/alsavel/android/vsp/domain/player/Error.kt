/*
 * Holds a player error as a type, a message and a numeric code.
 */
package br.com.alsavel.android.vsp.domain.player

data class Error(val type: Type, val message: String, val code: Int) {

    /**
     * Each type has its own code, apart from the Error's code field, so the two can differ. The
     * values skip 1005 and 1009.
     */
    enum class Type(val code: Int) {
        UNKNOW_ERROR(900),
        CONNECTIONLESS(901),
        PARENTAL_CONTROL(902),
        CHANNEL_NOT_IN_PACKAGE(903),
        AUTHENTICATION_REQUIRED(1000),
        DEVICE_UNAUTHORIZED(1001),
        GEOBLOCK(1002),
        SIMULTANEOUS_ACCESS(1003),
        EXOPLAYER_ERROR(1004),
        VIDEO_NOT_FOUND(1006),
        GEOFENCING(1007),
        LOCATION_UNAVAILABLE(1008),
        ADULT_CONTENT(1010)
    }
}
