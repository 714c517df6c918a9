/*
 * Callback through which a listener receives a list of favorites on update.
 */
package br.com.alsavel.android.vsp.domain.ux.show.favorite

import br.com.alsavel.android.vsp.domain.ux.Favorite

interface ObserveFavoriteCallback {
    fun onUpdateFavorites(favorite: List<Favorite>)
}
