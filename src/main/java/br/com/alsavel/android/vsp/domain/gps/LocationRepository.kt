/*
 * Abstracts the device location source: permission and GPS-on checks, plus location fetching
 * through a callback.
 */
package br.com.alsavel.android.vsp.domain.gps

import br.com.alsavel.android.vsp.domain.gps.get.GetGPSLocationCallback

interface LocationRepository {
    fun isGpsOn(): Boolean
    fun getGPSLocation(callback: GetGPSLocationCallback)
    fun isLocationPermitted(): Boolean
}
