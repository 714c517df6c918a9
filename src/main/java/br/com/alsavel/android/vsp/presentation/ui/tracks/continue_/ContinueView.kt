/*
 * Defines what ContinuePresenter needs from its screen: loading and try-again states, row changes
 * by list index, progress keyed by media id, and the track name and index used for analytics.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.continue_

import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModel

interface ContinueView {
    fun getContinueTrackIndex(): Int
    fun getContinueTrackName(): String
    fun showTryAgainState()
    fun showContinueLoading()
    fun hideContinueLoading()
    fun clearContinue()
    fun updateContinue(medias: List<MediaViewModel>)
    fun addContinue(insertedPosition: Int, viewModel: MediaViewModel)
    fun removeContinue(index: Int)
    fun addContinueProgress(id: Int, progressInPercent: Int)
    fun removeContinueProgress(id: Int)
}
