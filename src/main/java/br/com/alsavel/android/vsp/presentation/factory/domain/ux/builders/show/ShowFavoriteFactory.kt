/*
 * Assembles a ShowFavorite use case from a UXManager and the media lookup that GetMediasFactory
 * returns, both built from the given Context, with no account lookup.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.ux.builders.show

import android.content.Context

import br.com.alsavel.android.vsp.domain.ux.show.favorite.ShowFavorite
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.media.GetMediasFactory

class ShowFavoriteFactory {

    companion object {
        /**
         * Kotlin evaluates the arguments left to right, so the manager is created before the media
         * lookup; each call returns a new ShowFavorite.
         */
        fun create(context: Context): ShowFavorite {
            // One Context feeds both the manager and GetMediasFactory.
            return ShowFavorite(
                UXManagerFactory.create(context),
                GetMediasFactory.create(context)
            )
        }
    }
}
