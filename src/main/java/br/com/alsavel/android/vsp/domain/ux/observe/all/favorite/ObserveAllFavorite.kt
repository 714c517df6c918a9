/*
 * Turns whole favorite lists pushed by the repository into per-item added and removed events.
 * execute() registers this object with the repository, and each onUpdateFavorites call compares
 * the incoming list with the cached one, reports every difference to the callback and updates the
 * cache so the next push is compared against it. with() must run before the first update, since
 * callback is lateinit.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.all.favorite

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.ux.Favorite
import br.com.alsavel.android.vsp.domain.ux.FavoriteRepository

class ObserveAllFavorite(private val favoriteRepository: FavoriteRepository) :
    UseCase<Any>(), br.com.alsavel.android.vsp.domain.ux.show.favorite.ObserveAllFavoriteCallback {

    private lateinit var callback: ObserveAllFavoriteCallback
    private var favorites: MutableList<Favorite> = mutableListOf()

    fun with(callback: ObserveAllFavoriteCallback): ObserveAllFavorite {
        this.callback = callback
        return this
    }

    override fun execute() {
        favoriteRepository.observeAllFavorite(this)
    }

    override fun onUpdateFavorites(favorites: List<Favorite>) {

        // List minus compares by equals, so a cache of [A, B] and an incoming [B, C] give added
        // [C] and removed [A].
        val favoriteAdded = favorites - this.favorites
        val favoriteRemoved = this.favorites - favorites

        if (favoriteAdded.isNotEmpty()) {

            favoriteAdded.forEach {

                this.callback.onFavoriteAdded(favorite = it)

                this.favorites.add(it)
            }
        }

        if (favoriteRemoved.isNotEmpty()) {

            favoriteRemoved.forEach {

                this.callback.onFavoriteRemoved(favorite = it)

                this.favorites.remove(it)
            }
        }
    }

    fun dispose() = favoriteRepository.disposeAll()
}
