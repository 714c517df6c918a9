/*
 * Assembles a RemoveFavorite use case from a UXManager made for the given Context and the account
 * lookup that GetAccountFactory builds without any Context.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.ux.builders.remove

import android.content.Context

import br.com.alsavel.android.vsp.domain.ux.remove.favorite.RemoveFavorite
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.GetAccountFactory

class RemoveFavoriteFactory {

    companion object {
        /**
         * Any Context is accepted here, while the add factories ask for an Activity; the manager
         * is created before the account lookup, and each call returns a new RemoveFavorite.
         */
        fun create(context: Context): RemoveFavorite {
            // Each call asks UXManagerFactory for a manager.
            return RemoveFavorite(
                UXManagerFactory.create(context),
                GetAccountFactory.create()
            )
        }
    }
}
