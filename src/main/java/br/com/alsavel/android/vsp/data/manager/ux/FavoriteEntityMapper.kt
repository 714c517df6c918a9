/*
 * Builds Favorite domain objects from either the API model or the Room entity, and only the API
 * path replaces nulls with defaults.
 */
package br.com.alsavel.android.vsp.data.manager.ux

import br.com.alsavel.android.vsp.data.api.ux.UXModel
import br.com.alsavel.android.vsp.data.db.favorite.FavoriteRoom
import br.com.alsavel.android.vsp.domain.ux.Favorite

class FavoriteEntityMapper {

    companion object {
        /**
         * A null id becomes 0 and a null watchedDate becomes an empty string, so the result is
         * never null.
         */
        fun from(favoriteModelRest: UXModel): Favorite {
            return Favorite(
                id = favoriteModelRest.id ?: 0,
                watchedDate = favoriteModelRest.watchedDate.orEmpty()
            )
        }

        fun from(favoriteRoom: FavoriteRoom): Favorite {
            return Favorite(
                id = favoriteRoom.id,
                watchedDate = favoriteRoom.watchedDate
            )
        }
    }
}
