/*
 * Builds the use case that handles interaction with the root-screen geofence tooltip, backed by
 * the root shared preferences of the given context.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.root

import android.content.Context
import br.com.alsavel.android.vsp.domain.gps.tooltip.OnInteractWithGeofenceTooltip
import br.com.alsavel.android.vsp.presentation.factory.data.db.root.RootSharedPreferencesFactory

/**
 * create is internal, so only code in this module can build the use case, and each call returns a
 * new OnInteractWithGeofenceTooltip.
 */
object OnInteractWithRootTooltipFactory {

    /**
     * The root preferences object must implement GeofenceToolTipDisplayRepository.
     */
    internal fun create(context: Context): OnInteractWithGeofenceTooltip {
        return OnInteractWithGeofenceTooltip(RootSharedPreferencesFactory.create(context))
    }

}
