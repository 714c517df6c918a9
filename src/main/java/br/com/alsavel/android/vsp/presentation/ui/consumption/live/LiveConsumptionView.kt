/*
 * Defines what the live consumption screen must offer its caller: starting playback of a
 * simulcast, switching between loading and retry states, showing the simulcast list, and filling
 * the header, advertisement and metadata areas. It also toggles the rooted-device and geofencing
 * labels and supplies the empty-live text.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.live

import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.header.HeaderViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModel

interface LiveConsumptionView {
    fun play(simulcast: Simulcast)

    fun showTryAgain()
    fun showLoading()

    fun setIsPlaying(mediaID: Int)

    /**
     * Items are typed as Any, so one list can mix view models of different kinds.
     */
    fun showSimulcast(viewModels: List<Any>)

    fun setHeader(viewModel: HeaderViewModel)

    fun setAdvertisement(viewModel: AdvertisementViewModel)

    fun setMetadata(metadataViewModel: MetadataViewModel)

    fun getLiveEmptyInformation(): String

    fun showRootWarningMessage()

    fun showRootedLabel()

    fun hideRootedLabel()

    fun showGeofencingLabel()

    fun hideGeofencingLabel()

    fun setTapume(image: String)
}
