/*
 * Refreshes local copies of history, favorites and watch-later from the API. execute starts three
 * independent requests, each for page 1 with PAGE_SIZE items. Each successful request replaces its
 * local list, sets its own flag and calls finish, which notifies the callback only after all three
 * flags are set. accessToken must be set through a with overload before execute.
 */
package br.com.alsavel.android.vsp.domain.ux.fetch

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.ux.Favorite
import br.com.alsavel.android.vsp.domain.ux.FavoriteRepository
import br.com.alsavel.android.vsp.domain.ux.History
import br.com.alsavel.android.vsp.domain.ux.HistoryRepository
import br.com.alsavel.android.vsp.domain.ux.Later
import br.com.alsavel.android.vsp.domain.ux.WatchLaterRepository

class FetchUX(
    private val favoriteRepository: FavoriteRepository,
    private val historyRepository: HistoryRepository,
    private val watchLaterRepository: WatchLaterRepository
) : UseCase<Unit>() {

    companion object {
        /**
         * Only page 1 is requested, and hasNextPage is not read, so each list holds at most what
         * that single page returns.
         */
        private const val PAGE_SIZE = 100
    }

    /**
     * Using execute before either with overload throws UninitializedPropertyAccessException,
     * because this property is lateinit.
     */
    private lateinit var accessToken: String
    private var callback: FetchUXCallback? = null

    /**
     * Each flag is set by its own request's success and never cleared by this class, so finish
     * sees the combined state across all three requests.
     */
    private var historyFlag = false
    private var laterFlag = false
    private var favoriteFlag = false

    override fun execute() {
        // Each local list is cleared only when its request succeeds, just before the API's items are
        // stored, so it ends up holding only what the API returns; a failed request keeps it.

        getHistory()
        getFavorite()
        getLater()
    }

    fun with(accessToken: String, callback: FetchUXCallback): FetchUX {
        this.accessToken = accessToken
        this.callback = callback
        return this
    }

    /**
     * This overload leaves callback unset, so no request, successful or failed, notifies anyone.
     */
    fun with(accessToken: String): FetchUX {
        this.accessToken = accessToken
        return this
    }

    private fun getHistory() {
        historyRepository.getHistoryFromAPI(accessToken, PAGE_SIZE, 1, object : FetchCallback<History> {
            override fun onSuccess(items: List<History>,hasNextPage:Boolean) {
                historyRepository.deleteAllHistory()
                historyRepository.insertHistory(items)
                historyFlag = true
                finish()
            }

            override fun onFailure() {
                // A failure also calls onFetchUX, so the callback cannot tell failure from full
                // success. With several failures it can fire more than once.
                callback?.onFetchUX()
            }
        })


    }

    private fun getFavorite() {
        favoriteRepository.getFavoriteFromAPI(
            accessToken,
            PAGE_SIZE,
            1,
            object : FetchCallback<Favorite> {
            override fun onSuccess(items: List<Favorite>,hasNextPage:Boolean) {
                favoriteRepository.deleteAllFavorite()
                favoriteRepository.insertFavorite(items)
                favoriteFlag = true
                finish()
            }

            override fun onFailure() {
                callback?.onFetchUX()
            }
        })
    }

    private fun getLater() {
        watchLaterRepository.getLaterFromAPI(accessToken, PAGE_SIZE, 1,
            object : FetchCallback<Later> {
                override fun onSuccess(items: List<Later>,hasNextPage:Boolean) {
                    watchLaterRepository.deleteAllLater()
                    watchLaterRepository.insertLater(items)
                    laterFlag = true
                    finish()
                }

                override fun onFailure() {
                    callback?.onFetchUX()
                }
            })
    }

    // Notifies the callback only once history, favorites and watch-later have all been loaded
    private fun finish() {
        if (callback != null && historyFlag && laterFlag && favoriteFlag) {
            callback?.onFetchUX()
        }
    }
}
