/*
 * Loads simulcasts after checking location permission and reading the local store. It then fetches
 * from the API, with coordinates when a GPS fix is possible and without them otherwise. Results
 * and denial notices go to the callback set through with(), which must be called before execute().
 */
package br.com.alsavel.android.vsp.domain.simulcast.show.all

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission
import br.com.alsavel.android.vsp.domain.gps.check.GPSPermission
import br.com.alsavel.android.vsp.domain.gps.get.GPSLocation
import br.com.alsavel.android.vsp.domain.gps.get.GetGPSLocation
import br.com.alsavel.android.vsp.domain.gps.get.GetGPSLocationCallback
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.domain.simulcast.SimulcastFilterEntity
import br.com.alsavel.android.vsp.domain.simulcast.show.SimulcastRepository

open class ShowSimulcasts(
    private val simulcastRepository: SimulcastRepository,
    private val checkGPSPermission: CheckGPSPermission,
    private val getGPSLocation: GetGPSLocation
) : UseCase<Unit>(), GetGPSLocationCallback {

    /**
     * Set only by with(). If execute() runs first, delivering a result fails on this uninitialized
     * property.
     */
    private lateinit var callback: ShowSimulcastCallback
    private var gpsPermission: GPSPermission? = null

    override fun execute() {
        var simulcastList = emptyList<Simulcast>()

        gpsPermission = checkGPSPermission.execute()

        if (simulcastRepository.hasLocal()) {
            // Errors reading the local store are swallowed, and the list stays empty.
            try {
                simulcastList = simulcastRepository.getSimulcastFromDB()
            } catch (e: Exception) {
                // Do nothing
            }
        }

        // A nonempty local list yields 0 here, and 0 passes the <= 0 test below, so the API is
        // queried in that case too.
        val timeToNextSimulcast = if (simulcastList.isEmpty()) SimulcastFilterEntity.getNextSimulcastUpdateByList(
            simulcastList
        ) else 0L

        when {
            simulcastList.isEmpty() || timeToNextSimulcast <= 0 || timeToNextSimulcast == Long.MAX_VALUE -> when (gpsPermission) {
                // This path is asynchronous: the GPS use case reports back through onLocationFound
                // or onFailure, and both of them call getSimulcast.
                GPSPermission.ACCESSIBLE -> getGPSLocation.with(this).execute()
                GPSPermission.ROOTED_DENIED -> {
                    // The load runs first, so its success or failure callback arrives before the
                    // denial notice. ShowChannelSimulcast depends on that order.
                    getSimulcast()
                    callback.onShowSimulcastRootDenied()
                }
                GPSPermission.PERMISSION_DENIED -> {
                    getSimulcast()
                    callback.onShowSimulcastGPSDisabled()
                }
                else -> getSimulcast()
            }
        }
    }

    override fun onLocationFound(location: GPSLocation) = getSimulcast(location.latitude, location.longitude)

    override fun onFailure() = getSimulcast()

    fun with(callback: ShowSimulcastCallback): ShowSimulcasts {
        this.callback = callback
        return this
    }

    /**
     * Null coordinates request a result without a location. Any exception, including one thrown by
     * onShowSimulcastSuccess itself, is reported as onShowSimulcastFailure.
     */
    private fun getSimulcast(latitude: Double? = null, longitude: Double? = null) {
        try {
            val simulcasts = simulcastRepository.getSimulcastFromAPI(latitude, longitude)
            callback.onShowSimulcastSuccess(simulcasts)
        } catch (e: Exception) {
            callback.onShowSimulcastFailure()
        }
    }
}
