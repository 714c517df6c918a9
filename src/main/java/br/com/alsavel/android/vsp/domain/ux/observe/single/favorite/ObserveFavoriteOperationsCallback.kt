/*
 * Receives the outcome of each list update: the matching favorite, or the id that is missing.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.single.favorite

import br.com.alsavel.android.vsp.domain.ux.Favorite

interface ObserveFavoriteOperationsCallback {
    fun onFavoriteAdded(favorite: Favorite)
    fun onFavoriteRemoved(id: Int)
}
