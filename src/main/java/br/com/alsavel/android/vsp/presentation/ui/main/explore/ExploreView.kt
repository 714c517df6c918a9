package br.com.alsavel.android.vsp.presentation.ui.main.explore

interface ExploreView {

  fun addContinueTrack()

  fun removeContinueTrack()

  /**
   * Called after a continue count arrives while ads exist.
   */
  fun updateAdvertisementsPosition()

}
