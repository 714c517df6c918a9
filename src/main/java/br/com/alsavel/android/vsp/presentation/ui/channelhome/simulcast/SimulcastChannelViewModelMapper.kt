/*
 * Turns a domain Simulcast and the current GPS permission state into a row view model. It formats
 * the time, puts a placeholder string in place of an empty title, and picks the live or on-air
 * flag. It also decides whether a location warning icon is shown and which one.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome.simulcast

import android.content.Context
import androidx.annotation.DrawableRes

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.gps.check.GPSPermission
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.presentation.ui.main.live.list.SimulcastViewModelMapper

class SimulcastChannelViewModelMapper(private val context: Context) {
    fun from(simulcast: Simulcast, gpsPermission: GPSPermission): SimulcastChannelViewModel {
        val id = simulcast.id
        val imageURl = simulcast.imageURL
        val time = SimulcastViewModelMapper.getTime(simulcast.startAt, simulcast.programDuration)
        val text = if (simulcast.title.isEmpty()) {
            context.getString(R.string.live_list_item_title_empty_state)
        } else {
            simulcast.title
        }
        val flag = if (simulcast.isLive) {
            context.getString(R.string.flag_live)
        } else {
            context.getString(R.string.flag_on_air)
        }

        val startDate = simulcast.startAt
        val durationInMilli = simulcast.programDuration

        // The warning shows only when location is not accessible and the channel exists and is
        // geofenced; a null channel counts as not geofenced. For example, GPS_DISABLED with a
        // geofenced channel gives true.
        val hasGeofenceWarningImage = if (gpsPermission != GPSPermission.ACCESSIBLE) {
            simulcast.channel?.isGeofencing == true
        } else {
            false
        }
        // Computed whatever the flag is; for ACCESSIBLE it is 0 and goes unused.
        val geofencingWarningImage =
            buildGeoFenceWarningImage(gpsPermission)

        return SimulcastChannelViewModel(
            id,
            imageURl,
            time,
            text,
            flag,
            startDate,
            durationInMilli,
            hasGeofenceWarningImage,
            geofencingWarningImage,
            simulcast.channelName
        )
    }

    companion object {
        @DrawableRes
        fun buildGeoFenceWarningImage(gpsPermission: GPSPermission): Int {
            // As a when expression over the enum, it must cover every GPSPermission value, so
            // adding one stops compilation until it gets a drawable here.
            return when (gpsPermission) {
                GPSPermission.PERMISSION_DENIED, GPSPermission.GPS_DISABLED -> R.drawable.ic_location_warning_white_24dp
                GPSPermission.ROOTED_DENIED -> R.drawable.ic_location_root
                GPSPermission.ACCESSIBLE -> 0
            }
        }
    }
}
