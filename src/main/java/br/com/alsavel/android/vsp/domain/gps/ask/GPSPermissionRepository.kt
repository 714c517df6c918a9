/*
 * Starts permission and GPS-activation requests, reporting results through the given callbacks.
 */
package br.com.alsavel.android.vsp.domain.gps.ask

interface GPSPermissionRepository {
    fun askPermission(callback: GPSPermissionCallback)
    fun askGpsActivation(askGPSActivationCallback: AskGPSActivationCallback)
}
