/*
 * Pairs ObserveFavoriteCount with the manager UXManagerFactory creates from the given Context, so
 * a caller can get the use case from a Context alone.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.ux.observe.count

import android.content.Context

import br.com.alsavel.android.vsp.domain.ux.observe.count.favorite.ObserveFavoriteCount
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory

class ObserveFavoriteCountFactory {

    companion object {

        fun create(context: Context): ObserveFavoriteCount {

            return ObserveFavoriteCount(UXManagerFactory.create(context))
        }
    }

}
