/*
 * Translates a player ErrorInfo into the app's domain Error by matching its numeric code against
 * the known player error codes.
 */
package br.com.alsavel.android.vsp.data.manager.player

import br.com.alsavel.android.vsp.domain.player.Error

import com.selvoro.video.player.base.ErrorCode

import io.meltaria.player.base.ErrorInfo

object PlayerErrorMapper {
    /**
     * This raw code is matched as an ExoPlayer failure alongside the named ErrorCode constants.
     */
    private const val EXOPLAYER_ERROR_CODE = 1

    fun from(error: ErrorInfo): Error {
        val type = when (error.code) {
            ErrorCode.AUTHENTICATION -> Error.Type.AUTHENTICATION_REQUIRED
            ErrorCode.DEVICE_UNAUTHORIZED -> Error.Type.DEVICE_UNAUTHORIZED
            ErrorCode.GEOBLOCK -> Error.Type.GEOBLOCK
            ErrorCode.GEOFENCING -> Error.Type.GEOFENCING
            ErrorCode.LOCATION_UNAVAILABLE -> Error.Type.LOCATION_UNAVAILABLE
            ErrorCode.SIMULTANEOUS_ACCESS -> Error.Type.SIMULTANEOUS_ACCESS
            ErrorCode.VIDEO_NOT_FOUND -> Error.Type.VIDEO_NOT_FOUND
            ErrorCode.RESTRICTED_CONTENT -> Error.Type.ADULT_CONTENT
            EXOPLAYER_ERROR_CODE -> Error.Type.EXOPLAYER_ERROR
            else -> Error.Type.UNKNOW_ERROR
        }

        // The stored code comes from the mapped type, not from the raw error. An unmatched code
        // such as 999 therefore ends up carrying UNKNOW_ERROR's code.
        return Error(type, error.message, type.code)
    }
}
