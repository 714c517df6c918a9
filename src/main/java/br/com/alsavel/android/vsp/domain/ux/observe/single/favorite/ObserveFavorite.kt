/*
 * Watches one favorite by filtering the repository's full favorite list on each update. execute
 * registers this use case as the list callback, and onUpdateFavorites turns each list into an
 * added or removed event for the stored id, so with must run first.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.single.favorite

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.ux.Favorite
import br.com.alsavel.android.vsp.domain.ux.FavoriteRepository
import br.com.alsavel.android.vsp.domain.ux.show.favorite.ObserveAllFavoriteCallback

class ObserveFavorite(private val favoriteRepository: FavoriteRepository) : UseCase<Unit>(), ObserveAllFavoriteCallback {

    private var id: Int = 0
    private lateinit var callback: ObserveFavoriteOperationsCallback

    fun with(id: Int, callback: ObserveFavoriteOperationsCallback) : ObserveFavorite {
        this.callback = callback
        this.id = id
        return this
    }

    override fun execute() {
        favoriteRepository.observeAllFavorite(this)
    }

    override fun onUpdateFavorites(favorites: List<Favorite>) {
        // Each update fires exactly one event. With id 5 and a list holding id 5, onFavoriteAdded
        // gets that item. With no match, onFavoriteRemoved(5) fires even if 5 was never present.
        favorites.firstOrNull { it.id == id }?.let {
            callback.onFavoriteAdded(it)
        } ?: callback.onFavoriteRemoved(id)
    }

    fun dispose() {
        favoriteRepository.disposeAll()
    }
}
