/*
 * Records interaction with the geofence tooltip by saving status true, so
 * ShouldShowGeofenceTooltip, which negates that status, returns false.
 */
package br.com.alsavel.android.vsp.domain.gps.tooltip

import br.com.alsavel.android.vsp.domain.UseCase

class OnInteractWithGeofenceTooltip(
    private val geofenceToolTipDisplayRepository: GeofenceToolTipDisplayRepository
) : UseCase<Unit>() {

    override fun execute() {
        geofenceToolTipDisplayRepository.saveStatus(true)
    }

}
