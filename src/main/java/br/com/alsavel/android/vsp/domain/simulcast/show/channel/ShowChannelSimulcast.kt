/*
 * Narrows the general simulcast load to one master channel and its slave channels by placing
 * itself between ShowSimulcasts and the caller's callback. It filters each successful result and
 * passes failures straight on. Denial notices are forwarded only when a kept simulcast uses
 * geofencing.
 */
package br.com.alsavel.android.vsp.domain.simulcast.show.channel

import br.com.alsavel.android.vsp.domain.channels.channel.ChannelRepository
import br.com.alsavel.android.vsp.domain.gps.check.CheckGPSPermission
import br.com.alsavel.android.vsp.domain.gps.get.GetGPSLocation
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.domain.simulcast.show.SimulcastRepository
import br.com.alsavel.android.vsp.domain.simulcast.show.all.ShowSimulcastCallback
import br.com.alsavel.android.vsp.domain.simulcast.show.all.ShowSimulcasts

class ShowChannelSimulcast(
    simulcastRepository: SimulcastRepository,
    private val channelRepository: ChannelRepository,
    checkGPSPermission: CheckGPSPermission,
    getGPSLocation: GetGPSLocation
) : ShowSimulcasts(simulcastRepository, checkGPSPermission, getGPSLocation), ShowSimulcastCallback {

    private lateinit var callback: ShowSimulcastCallback
    /**
     * Stays 0 unless with() sets it. At 0, a successful load reaches the caller with no callback
     * at all.
     */
    private var masterChannelID = 0
    /**
     * Null until a load succeeds, and kept across later runs. A denial after a failed load checks
     * the last earlier result, or is dropped if there is none.
     */
    private var filteredSimulcasts: List<Simulcast>? = null

    fun with(callback: ShowSimulcastCallback, masterChannelID: Int): ShowChannelSimulcast {
        // Registers this object as the parent's callback, so every result passes through the
        // overrides below.
        super.with(this)
        this.callback = callback
        this.masterChannelID = masterChannelID

        return this
    }

    override fun onShowSimulcastSuccess(simulcasts: List<Simulcast>) {
        if (masterChannelID != 0) {
            val slaves = channelRepository.selectSlaveChannels(masterChannelID)
            val channelIds = mutableListOf(masterChannelID)
            channelIds.addAll(slaves.map { it.id })

            // Example: master 5 with slaves 7 and 9 keeps simulcasts on channels 5, 7 or 9. A
            // simulcast with no channel is dropped.
            filteredSimulcasts = simulcasts.filter { channelIds.contains(it.channel?.id) }

            filteredSimulcasts?.run { callback.onShowSimulcastSuccess(this) }
        }
    }

    override fun onShowSimulcastFailure() = callback.onShowSimulcastFailure()

    override fun onShowSimulcastGPSDisabled() {
        filteredSimulcasts?.run {
            if (any { it.channel?.isGeofencing == true }) callback.onShowSimulcastGPSDisabled()
        }
    }

    override fun onShowSimulcastRootDenied() {
        filteredSimulcasts?.run {
            if (any { it.channel?.isGeofencing == true }) callback.onShowSimulcastRootDenied()
        }
    }
}
