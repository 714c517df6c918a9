/*
 * Receives clicks on the metadata row's geofence warning button.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.live

interface MetadataGeofenceWarningInteractionListener {
    fun onMetadataGeofenceWarningClicked()
}
