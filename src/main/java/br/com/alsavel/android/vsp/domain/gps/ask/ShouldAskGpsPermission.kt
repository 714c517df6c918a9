/*
 * Returns the negation of the stored flag: true until GpsPermissionAsked sets it, and false after
 * that.
 */
package br.com.alsavel.android.vsp.domain.gps.ask

import br.com.alsavel.android.vsp.domain.UseCase

class ShouldAskGpsPermission(val permissionAskingStatus: GpsPermissionAskStatusRepository) :
    UseCase<Boolean>() {

    override fun execute(): Boolean {
        return !permissionAskingStatus.wasAlreadyAsked
    }
}
