/*
 * Receives either a found GPSLocation or a failure notice.
 */
package br.com.alsavel.android.vsp.domain.gps.get

interface GetGPSLocationCallback {
    fun onLocationFound(location: GPSLocation)
    fun onFailure()
}
