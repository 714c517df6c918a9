/*
 * Declares the calls the program consumption presenters make on the screen. These cover loading
 * and retry states, playback and binge, the episode list, headers and metadata, ads, and the
 * favorite, later and history markers.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.player.binge.BingeAction
import br.com.alsavel.android.vsp.domain.ux.History
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.binge.BingeViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.header.HeaderViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.ProgramMetadataViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.season.SeasonHeaderViewModel

interface ProgramConsumptionView {

    fun showLoading()

    fun hideLoading()

    /**
     * bingeAction is nullable, so the screen must handle a play request without one.
     */
    fun play(episode: Episode, isBinge: Boolean, bingeAction: BingeAction?)

    fun showBinge(viewModel: BingeViewModel)

    fun hideBinge()

    fun showRetry()

    fun showRetryProgram()

    fun showEpisodeNotFound()

    fun dismiss()

    fun setSeasonHeader(seasonHeaderViewModel: SeasonHeaderViewModel)

    fun setProgramHeader(programMetadataViewModel: ProgramMetadataViewModel)

    /**
     * Items are typed Any, so the list can mix item types, and the implementation must handle each
     * kind it receives.
     */
    fun updateEpisodes(episodes: List<Any>)

    fun removeAllEpisodes()

    fun addHistory(history: History)

    fun removeHistory(id: Int)

    fun scrollToTop()

    fun setHeader(headerViewModel: HeaderViewModel)

    fun setEpisodeMetadata(metadataViewModel: MetadataViewModel)

    fun setAdvertisement(viewModel: AdvertisementViewModel)

    fun showPlayer()

    fun hidePlayer()

    fun stopPlaying()

    fun setTapume(image: String)

    fun reenablePagination()

    fun disablePagination()

    fun removeAllAds()

    fun setIsPlaying(id: Int)

    fun lockScreenOrientation()

    fun unlockScreenOrientation()

    /**
     * These take the id whose marker changed. The tablet presenter calls them on every observed
     * add or remove, whichever episode is selected.
     */
    fun addLater(id: Int)

    fun removeLater(id: Int)

    fun addFavorite(id: Int)

    fun removeFavorite(id: Int)

    /**
     * These take no id and act only on the metadata area. The tablet presenter calls them when it
     * sets or clears its flags.
     */
    fun paintMetadataLater()

    fun unPaintMetadataLater()

    fun paintMatedataFavorite()

    fun unPaintMetadataFavorite()

    fun setTitle(title: String)

    fun showProgramImage(imageUrl: String)

    fun hideProgramImage()

    fun refreshToolbar()
}
