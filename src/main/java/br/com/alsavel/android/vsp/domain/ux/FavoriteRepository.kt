/*
 * Contract for favorites: insertFavorite and deleteFavorite take an access token, while their
 * Local variants take none; it also has a bulk list insert, paged API reads through FetchCallback,
 * observers for the count and the full list, deleteAllFavorite and disposeAll.
 */
package br.com.alsavel.android.vsp.domain.ux

import br.com.alsavel.android.vsp.domain.ux.fetch.FetchCallback
import br.com.alsavel.android.vsp.domain.ux.observe.count.favorite.ObserveFavoriteCountCallback
import br.com.alsavel.android.vsp.domain.ux.show.favorite.ObserveAllFavoriteCallback

interface FavoriteRepository {

    fun insertFavorite(accessToken: String, favorite: Favorite)

    fun insertFavorite(favorites: List<Favorite>)

    fun insertLocalFavorite(favorite: Favorite)

    /**
     * Results arrive through callback rather than a return value; pageSize and page select which
     * slice is requested.
     */
    fun getFavoriteFromAPI(
        accessToken: String,
        pageSize: Int,
        page: Int,
        callback: FetchCallback<Favorite>
    )

    fun observeFavoriteCount(callback: ObserveFavoriteCountCallback)

    fun observeAllFavorite(callback: ObserveAllFavoriteCallback)

    fun deleteLocalFavorite(id: Int)

    fun deleteFavorite(accessToken: String, id: Int)

    fun deleteAllFavorite()

    fun disposeAll()
}
