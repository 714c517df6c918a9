/*
 * Returns the negation of the stored tooltip status: true until OnInteractWithGeofenceTooltip
 * saves true.
 */
package br.com.alsavel.android.vsp.domain.gps.tooltip

import br.com.alsavel.android.vsp.domain.UseCase

class ShouldShowGeofenceTooltip(private val geofenceTooltipDisplayRepository: GeofenceToolTipDisplayRepository) :
    UseCase<Boolean>() {

    override fun execute(): Boolean {
        return !geofenceTooltipDisplayRepository.getStatus()
    }
}
