/*
 * Defines what EditorialTrackPresenter drives on its screen: the track title, loading and
 * try-again states, the mapped editorial list with a show-all flag, and thumb and card loading
 * animations.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.track

import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModel

interface EditorialTrackView {
    fun setEditorialTrackName(name: String)
    fun showAgain()
    fun showLoading()
    fun updateEditorial(mediaViewModels: List<MediaViewModel>, showAll: Boolean, trackName: String)
    fun hideTryAgain()
    fun startThumbLoading()
    fun stopThumbLoading()
    fun showThumbLoading()
    fun hideThumbLoading()
    fun startCardLoading()
    fun stopCardLoading()
    fun showCardLoading()
    fun hideCardLoading()
}
