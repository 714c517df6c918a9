/*
 * Bundles titles, rating, time and geofence-warning fields with an optional
 * MetadataGeofenceWarningInteractionListener into one immutable value, so any change means
 * building a new instance, for example with copy.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.metadata

import br.com.alsavel.android.vsp.presentation.ui.consumption.live.MetadataGeofenceWarningInteractionListener

/**
 * Every property has a default of an empty string, false, zero or null, so MetadataViewModel()
 * yields a blank instance; generated equals and hashCode include the listener field as well.
 */
data class MetadataViewModel(
    val id: Int? = null,
    val title: String = "",
    val subTitle: String = "",
    val description: String = "",
    val contentRating: Int? = null,
    val contentRatingDescriptors: String = "",
    val metadata: String = "",
    val hasUXButtons: Boolean = false,
    val hasContentRating: Boolean = false,
    val programTitle: String = "",
    val hasGeofenceWarning: Boolean = false,
    val geofenceWarningImage: Int = 0,
    val geofenceWarningText: String = "",
    val geofenceWarningButtonTitle: String = "",
    val time: String = "",
    val isLive: Boolean = false,
    val metadataGeofenceWarningClickListener: MetadataGeofenceWarningInteractionListener? = null
)
