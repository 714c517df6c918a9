/*
 * Creates ObserveFavorite on top of the manager that UXManagerFactory returns for the given
 * Context. The create function lives on the companion, so it needs no factory instance.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.single

import android.content.Context

import br.com.alsavel.android.vsp.domain.ux.observe.single.favorite.ObserveFavorite
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory

class ObserveFavoriteFactory {

    companion object {

        fun create(context: Context): ObserveFavorite {

            return ObserveFavorite(UXManagerFactory.create(context))
        }
    }

}
