/*
 * A latitude and longitude pair as Doubles, both required.
 */
package br.com.alsavel.android.vsp.domain.gps.get

data class GPSLocation(val latitude: Double, val longitude: Double)
