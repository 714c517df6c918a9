/*
 * Reads and stores a boolean status for the geofence tooltip.
 */
package br.com.alsavel.android.vsp.domain.gps.tooltip

interface GeofenceToolTipDisplayRepository {
    fun getStatus(): Boolean
    fun saveStatus(status: Boolean)
}
