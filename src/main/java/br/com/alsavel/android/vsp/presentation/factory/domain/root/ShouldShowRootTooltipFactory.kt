/*
 * Builds the use case that decides whether the root-screen geofence tooltip should be shown,
 * backed by the root shared preferences of the given context.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.root

import android.content.Context
import br.com.alsavel.android.vsp.domain.gps.tooltip.ShouldShowGeofenceTooltip
import br.com.alsavel.android.vsp.presentation.factory.data.db.root.RootSharedPreferencesFactory

/**
 * create is internal, so only this module can build the use case, and each call constructs a new
 * ShouldShowGeofenceTooltip.
 */
object ShouldShowRootTooltipFactory {

    /**
     * Built through RootSharedPreferencesFactory, like OnInteractWithRootTooltipFactory.
     */
    internal fun create(context: Context): ShouldShowGeofenceTooltip {
        return ShouldShowGeofenceTooltip(RootSharedPreferencesFactory.create(context))
    }

}
