/*
 * Marks the GPS permission as asked by setting the status flag to true, so ShouldAskGpsPermission
 * then returns false.
 */
package br.com.alsavel.android.vsp.domain.gps.ask

import br.com.alsavel.android.vsp.domain.UseCase

class GpsPermissionAsked(
    private val permissionAskingStatus: GpsPermissionAskStatusRepository
) : UseCase<Unit>() {

    override fun execute() {
        permissionAskingStatus.wasAlreadyAsked = true
    }
}
