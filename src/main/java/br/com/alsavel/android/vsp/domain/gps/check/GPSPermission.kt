package br.com.alsavel.android.vsp.domain.gps.check

/**
 * Returned by CheckGPSPermission, which tests root first, then permission, then GPS state.
 */
enum class GPSPermission {

    /**
     * The gps permission was denied by the user,
     * the app should ask for gps permission.
     */
    PERMISSION_DENIED,

    /**
     * The gps in the device is turned off.
     */
    GPS_DISABLED,

    /**
     * The app have permission and can get the geoblocking location.
     */
    ACCESSIBLE,

    /**
     * The app used in a rooted device, the geoblocking must be always denied.
     */
    ROOTED_DENIED
}
