package br.com.alsavel.android.vsp.presentation.factory.domain.ux.add

import android.app.Activity

import br.com.alsavel.android.vsp.domain.ux.FavoriteRepository
import br.com.alsavel.android.vsp.domain.ux.add.favorite.AddFavorite
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.GetAccountFactory

class AddFavoriteFactory {

    companion object {
        fun create(activity: Activity): AddFavorite {
            // The Activity is passed on as a Context. The cast throws ClassCastException if the
            // manager does not implement FavoriteRepository.
            return AddFavorite(
                UXManagerFactory.create(activity) as FavoriteRepository,
                GetAccountFactory.create()
            )
        }
    }
}
