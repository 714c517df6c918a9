/*
 * Sorts location access on this device into one GPSPermission value, using the root check and the
 * location repository.
 */
package br.com.alsavel.android.vsp.domain.gps.check

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.gps.LocationRepository
import br.com.alsavel.android.vsp.domain.root.IsRootRepository

class CheckGPSPermission(private val locationRepository: LocationRepository,
                                  private val isRootRepository: IsRootRepository)
    : UseCase<GPSPermission>() {

    override fun execute(): GPSPermission {
        // Branches are tried in order and the first match wins. A rooted device gives
        // ROOTED_DENIED even with permission granted and GPS on. Missing permission is reported
        // before GPS being off.
        return when {
            isRootRepository.isRooted() -> GPSPermission.ROOTED_DENIED
            !locationRepository.isLocationPermitted() -> GPSPermission.PERMISSION_DENIED
            !locationRepository.isGpsOn() -> GPSPermission.GPS_DISABLED
            else -> GPSPermission.ACCESSIBLE
        }
    }
}
