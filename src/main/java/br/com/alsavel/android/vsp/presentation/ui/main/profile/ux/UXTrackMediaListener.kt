/*
 * Routes clicks from a media list adapter to the fragment's presenter. Opening and removing an
 * item pass its id to presenter methods through runOnBackground. The favorite, later, unfavorite
 * and unlater callbacks do nothing on this screen.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.ux

import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelAdapterListener

class UXTrackMediaListener(private val fragment: UXTrackFragment) : MediaViewModelAdapterListener {
    override fun onClickMedia(id: Int) {
        runOnBackground {
            fragment.presenter.onClick(id)
        }
    }

    override fun onClickFavorite(position: Int) {}


    override fun onClickLater(position: Int) {}

    override fun onClickRemoveMedia(id: Int) {
        runOnBackground {
            fragment.presenter.onClickDelete(id)
        }
    }

    override fun onClickUnfavorite(id: Int) {

    }

    override fun onClickUnlater(id: Int) {

    }
}
