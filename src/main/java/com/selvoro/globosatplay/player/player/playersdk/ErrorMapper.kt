/*
 * Maps player error codes to the app's Error values: 1000 through 1007 each have their own entry.
 */
package com.selvoro.globosatplay.player.player.playersdk

import com.selvoro.globosatplay.player.error.Error

internal object ErrorMapper {

    @SuppressWarnings("MagicNumber")
    private const val EXOPLAYER_ERROR = 1

    fun from(errorCode: Int): Error {
        return when (errorCode) {
            1000 -> Error.AUTHENTICATION_REQUIRED
            1001 -> Error.UNAUTHORIZED_DEVICE
            1002 -> Error.GEOBLOCKED
            1003 -> Error.SIMULTANEOUS_ACCESS
            1004 -> Error.VIDEO_NOT_FOUND
            1005 -> Error.UNAVAILABLE_LOCATION
            1006 -> Error.GEOFENCED
            1007 -> Error.RESTRICTED_CONTENT
            // Code 1 matches through the constant; every other unlisted code, including 0 or
            // negatives, yields UNKNOW_ERROR.
            EXOPLAYER_ERROR -> Error.EXOPLAYER_ERROR
            else -> Error.UNKNOW_ERROR
        }
    }

}
