/*
 * Receives one call for each favorite that enters or leaves the observed list.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.all.favorite

import br.com.alsavel.android.vsp.domain.ux.Favorite

interface ObserveAllFavoriteCallback {

    fun onFavoriteAdded(favorite: Favorite)

    fun onFavoriteRemoved(favorite: Favorite)
}
