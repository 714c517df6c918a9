/*
 * Converts a domain Favorite into its Room row, copying id and watchedDate unchanged.
 */
package br.com.alsavel.android.vsp.data.db.favorite

import br.com.alsavel.android.vsp.domain.ux.Favorite

class FavoriteRoomMapper {

    companion object {

        fun from(favorite: Favorite): FavoriteRoom {
            return FavoriteRoom(
                    id = favorite.id,
                    watchedDate = favorite.watchedDate)
        }
    }
}
