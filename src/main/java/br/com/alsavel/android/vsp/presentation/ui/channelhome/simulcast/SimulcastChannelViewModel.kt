/*
 * Holds the display-ready values for one simulcast channel row, built by the mapper and read by
 * the adapter when binding.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome.simulcast

import androidx.annotation.DrawableRes

import java.util.Date

data class SimulcastChannelViewModel(
    val id: Int,
    val backgroundImageURL: String,
    val time: String,
    val text: String,
    val liveFlag: String,
    val startDate: Date?,
    val durationInMilli: Int?,
    val hasGeofenceWarningImage: Boolean,
    @DrawableRes
    val geofenceWarningImage: Int?,
    val channelName: String
)
