/*
 * Callback through which an observer receives an updated list of favorites.
 */
package br.com.alsavel.android.vsp.domain.ux.show.favorite

import br.com.alsavel.android.vsp.domain.ux.Favorite

interface ObserveAllFavoriteCallback {
    fun onUpdateFavorites(favorites: List<Favorite>)
}
