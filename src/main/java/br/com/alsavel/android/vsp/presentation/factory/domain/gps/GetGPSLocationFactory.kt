/*
 * Builds a GetGPSLocation around a GeoFencingManager made from an Activity rather than a plain
 * Context, so callers must hold an Activity.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.gps

import android.app.Activity

import br.com.alsavel.android.vsp.data.manager.android.GeoFencingManager
import br.com.alsavel.android.vsp.domain.gps.get.GetGPSLocation

class GetGPSLocationFactory {
    companion object {
        fun create(activity: Activity) = GetGPSLocation(GeoFencingManager(activity))
    }
}
