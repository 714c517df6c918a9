/*
 * Mirrors the repository's favorite list and turns each change into ShowUXCallback calls. Call
 * with first; execute subscribes on its first call and on later calls loads the given page of
 * medias for the stored ids through GetMedias. Each update is compared with the stored list:
 * changes of more than one item reload from page 1, and a single add or remove is applied in
 * place. An added item's media is fetched on its own and retried on failure.
 */
package br.com.alsavel.android.vsp.domain.ux.show.favorite

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.media.Media
import br.com.alsavel.android.vsp.domain.media.get.GetMedias
import br.com.alsavel.android.vsp.domain.media.get.GetMediasCallback
import br.com.alsavel.android.vsp.domain.ux.Favorite
import br.com.alsavel.android.vsp.domain.ux.FavoriteRepository
import br.com.alsavel.android.vsp.domain.ux.show.RetryTimer
import br.com.alsavel.android.vsp.domain.ux.show.ShowUXCallback

class ShowFavorite(
    private val favoriteRepository: FavoriteRepository,
    private val getMedias: GetMedias
) : UseCase<Unit>(),
    ObserveAllFavoriteCallback,
    GetMediasCallback {

    /**
     * The first execute only subscribes, and the update it triggers fills favorites, so page loads
     * start from the second call.
     */
    private var isSubscribed = false
    private var page = 1
    private var favorites: MutableList<Favorite> = mutableListOf()
    private val retryTimer = RetryTimer()
    private lateinit var callback: ShowUXCallback

    fun with(page: Int, callback: ShowUXCallback): ShowFavorite {
        this.page = page
        this.callback = callback
        return this
    }

    override fun execute() {
        if (!isSubscribed) {
            favoriteRepository.observeAllFavorite(this@ShowFavorite)
            isSubscribed = true
        } else {
            getMedias.with(favorites.map { it.id }, page, this).execute()
        }
    }

    override fun onUpdateFavorites(favorites: List<Favorite>) {

        // List.minus drops every element equal to one in the other list, so stored [A,B,C] against
        // new [A,C,D] gives removed [B] and added [D].
        val favoritesRemoved = this.favorites.minus(favorites)
        val favoritesAdded = favorites.minus(this.favorites)

        // Several changes at once: reload the whole list from the first page
        if (favoritesAdded.size > 1 || favoritesRemoved.size > 1) {
            this.favorites = favorites.toMutableList()
            page = 1
            callback.onAllChanged()
            getMedias.with(favorites.map { it.id }, page, this).execute()
        } else if (favoritesAdded.isEmpty() && favoritesRemoved.isEmpty()) {
            // Nothing changed, as with an empty first update: report an empty page with no next
            // page.
            callback.onShowUXMediasSuccess(emptyList(), false)
        } else {
            if (favoritesRemoved.size == 1) {
                val removed = favoritesRemoved[0]
                // In the example, B is at index 1 and is removed, leaving [A,C]; removing first
                // keeps the insert index below aligned with the new list.
                val removedPosition = this.favorites.indexOf(removed)
                this.favorites.removeAt(removedPosition)
                callback.onSingleRemoved(removed.id)
            }

            if (favoritesAdded.size == 1) {
                val inserted = favoritesAdded[0]
                // The index comes from the new list, so D goes in at 2, giving [A,C,D], and that
                // index is passed to onSingleAdded.
                val insertedPosition = favorites.indexOf(inserted)
                this.favorites.add(insertedPosition, inserted)
                getSingleMedia(listOf(inserted.id), inserted, insertedPosition)
            }
        }
    }

    override fun onGetMediaSuccess(medias: List<Media>, hasNextPage: Boolean) {
        callback.onShowUXMediasSuccess(medias, hasNextPage)
    }

    override fun onGetMediaFailure() {
        callback.onShowUXMediasFailure()
    }

    /**
     * Fetches page 1 for just the inserted id and reports only the first media returned; a null or
     * empty result reports nothing.
     */
    private fun getSingleMedia(ids: List<Int>, inserted: Favorite, insertedPosition: Int) {
        getMedias.with(
            ids, 1, object : GetMediasCallback {
                override fun onGetMediaSuccess(medias: List<Media>?, hasNextPage: Boolean) {
                    medias?.let {
                        if (it.isNotEmpty()) {
                            callback.onSingleAdded(insertedPosition, it[0])
                        }
                    }
                }

                // Retry the single fetch after 10 seconds
                override fun onGetMediaFailure() {
                    // Retries share one Timer thread and keep the position captured at
                    // insertion.
                    retryTimer.schedule(10_000) { getSingleMedia(listOf(inserted.id), inserted, insertedPosition) }
                }
            }).execute()
    }

    /**
     * Stops repository observation and any pending retries.
     */
    fun dispose() {
        favoriteRepository.disposeAll()
        retryTimer.cancel()
    }
}
