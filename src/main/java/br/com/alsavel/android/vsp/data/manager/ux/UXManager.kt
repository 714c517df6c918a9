/*
 * UXManager keeps the history, continue, favorite and watch-later lists in step between a local
 * Room database and a remote HTTP service. The observe methods subscribe to reactive DAO streams,
 * turn each row into a domain object with the entity mappers, and pass every emission to a
 * callback. Each of those subscriptions goes into one shared list that disposeAll ends. The fetch
 * methods queue paged remote calls, keep only published items, and report whether the last page
 * was reached; callers then store results with the local insert methods. Methods that take an
 * access token make blocking remote calls, while the rest only read or write Room.
 */
package br.com.alsavel.android.vsp.data.manager.ux

import android.util.Log
import br.com.alsavel.android.vsp.data.api.ServiceFactory
import br.com.alsavel.android.vsp.data.api.ux.UXResponseModel
import br.com.alsavel.android.vsp.data.api.ux.UXService
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.data.db.favorite.FavoriteRoomMapper
import br.com.alsavel.android.vsp.data.db.history.HistoryRoomMapper
import br.com.alsavel.android.vsp.data.db.later.LaterRoomMapper
import br.com.alsavel.android.vsp.domain.ux.ContinueRepository
import br.com.alsavel.android.vsp.domain.ux.Favorite
import br.com.alsavel.android.vsp.domain.ux.FavoriteRepository
import br.com.alsavel.android.vsp.domain.ux.History
import br.com.alsavel.android.vsp.domain.ux.HistoryRepository
import br.com.alsavel.android.vsp.domain.ux.Later
import br.com.alsavel.android.vsp.domain.ux.WatchLaterRepository
import br.com.alsavel.android.vsp.domain.ux.fetch.FetchCallback
import br.com.alsavel.android.vsp.domain.ux.observe.count.favorite.ObserveFavoriteCountCallback
import br.com.alsavel.android.vsp.domain.ux.observe.count.history.ObserveContinueCountCallback
import br.com.alsavel.android.vsp.domain.ux.observe.count.history.ObserveHistoryCountCallback
import br.com.alsavel.android.vsp.domain.ux.observe.count.later.ObserveLaterCountCallback
import br.com.alsavel.android.vsp.domain.ux.observe.single.ObserveContinueCallback
import br.com.alsavel.android.vsp.domain.ux.observe.single.history.ObserveHistoryCallback
import br.com.alsavel.android.vsp.domain.ux.show.continue_.ObserveAllContinueCallback
import br.com.alsavel.android.vsp.domain.ux.show.favorite.ObserveAllFavoriteCallback
import br.com.alsavel.android.vsp.domain.ux.show.history.ObserveAllHistoryCallback
import br.com.alsavel.android.vsp.domain.ux.show.later.ObserveAllLaterCallback
import io.reactivex.disposables.Disposable
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The authorization value is sent as the first argument of every remote call, and product becomes
 * a path segment of the service's base URL.
 */
class UXManager(private val authorization: String, product: String) : ContinueRepository, FavoriteRepository,
        HistoryRepository,
        WatchLaterRepository {

    /**
     * Built once per instance: when the older.ux.url system property is unset and product is "x",
     * this gives BASE_URL_PRODUCTION + "/v1/x/". The trailing slash makes relative request paths
     * resolve under the product segment instead of replacing it.
     */
    private val baseURL = System.getProperty("older.ux.url", BASE_URL_PRODUCTION) + "/" + VERSION + "/" + product + "/"

    /**
     * One service per manager, tied to the base URL computed above, so a different product needs a
     * new manager.
     */
    private val service: UXService = ServiceFactory.make(baseURL, UXService::class.java)

    /**
     * Every local read, write and observer goes through this database instance.
     */
    private val roomDB = RoomDB.getInstance()

    /**
     * Grows by one entry per observe call and is emptied only by disposeAll.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()

    override fun disposeAll() {
        // Subscriptions that already ended are skipped, so calling this twice or after a stream
        // completes does no harm.
        disposables.forEach { if (!it.isDisposed) it.dispose() }
        // Clearing lets later observe calls start a fresh set, so the manager stays usable after
        // disposal.
        disposables.clear()
    }

    override fun observeLaterCount(callback: ObserveLaterCountCallback) {
        // Each count the DAO emits is forwarded unchanged, and the subscription lasts until
        // disposeAll.
        val subscribe = roomDB.laterRoomDAO().countObserver().subscribe { t -> callback.onNewLaterCount(t) }
        disposables.add(subscribe)
    }

    override fun observeHistoryCount(callback: ObserveHistoryCountCallback) {
        val subscribe = roomDB.historyRoomDAO().countObserver().subscribe { t -> callback.onNewHistoryCount(t) }
        disposables.add(subscribe)
    }

    override fun observeContinueCount(callback: ObserveContinueCountCallback) {
        // Continue items live in the history table, so their count comes from the history DAO with
        // its own query.
        val subscribe = roomDB.historyRoomDAO().continueCountObserver().subscribe { t -> callback.onNewContinueCount(t) }
        disposables.add(subscribe)
    }

    override fun observeFavoriteCount(callback: ObserveFavoriteCountCallback) {
        val subscribe = roomDB.favoriteRoomDAO().countObserver().subscribe { t -> callback.onNewFavoriteCount(t) }
        disposables.add(subscribe)
    }

    override fun observeAllContinue(callback: ObserveAllContinueCallback) {
        // Continue rows are read from the history table and mapped with the same mapper as full
        // history entries.
        val subscribe = roomDB.historyRoomDAO().allContinueObserver().subscribe({ t -> callback.onUpdateContinues(t.map { HistoryEntityMapper.from(it) }) })
        disposables.add(subscribe)
    }

    override fun observeAllHistory(callback: ObserveAllHistoryCallback) {
        val subscribe = roomDB.historyRoomDAO().allObserver().subscribe { t -> callback.onUpdateHistories(t.map { HistoryEntityMapper.from(it) }) }
        disposables.add(subscribe)
    }

    override fun observeAllFavorite(callback: ObserveAllFavoriteCallback) {
        // The error is logged under the "Ux Manager" tag before it reaches the subscriber.
        val subscribe = roomDB.favoriteRoomDAO().allObserver()
                .doOnError { Log.d("Ux Manager", it.message) }
                .subscribe { t -> callback.onUpdateFavorites(t.map { FavoriteEntityMapper.from(it) }) }
        disposables.add(subscribe)
    }

    override fun observeAllLater(callback: ObserveAllLaterCallback) {
        val subscribe = roomDB.laterRoomDAO().allObserver()
                .doOnError { Log.d("Ux Manager", it.message) }
                .subscribe { t -> callback.onUpdateLaters(t.map { LaterEntityMapper.from(it) }) }
        disposables.add(subscribe)
    }

    override fun observeHistory(id: Int, callback: ObserveHistoryCallback) {
        // Each emission for this id is mapped and reported as an update. Any stream error is
        // reported as removal of that id. The empty handlers in subscribe absorb the error, so it
        // is not passed on to RxJava's global error handler.
        val subscribe = roomDB.historyRoomDAO().observer(id)
                .doOnNext { callback.onUpdateHistory(HistoryEntityMapper.from(it)) }
                .doOnError { callback.onRemoveHistory(id) }
                .subscribe({ }, { })
        disposables.add(subscribe)
    }

    override fun observeContinue(id: Int, callback: ObserveContinueCallback) {
        // Same pattern as observeHistory on the same history stream, but reported through the
        // continue callback methods.
        val subscribe = roomDB.historyRoomDAO().observer(id)
                .doOnNext { callback.onUpdateContinue(HistoryEntityMapper.from(it)) }
                .doOnError { callback.onRemovedContinue(id) }
                .subscribe({ }, { })
        disposables.add(subscribe)
    }

    /**
     * The service call takes page before pageSize, the reverse of this method's parameter order.
     * The request is queued asynchronously and its outcome arrives only through the callback.
     */
    override fun getHistoryFromAPI(accessToken: String, pageSize: Int, page: Int, callback: FetchCallback<History>) {
        service.getWatchHistory(authorization, accessToken, page, pageSize).enqueue(object : Callback<UXResponseModel> {
            // Network failures and unsuccessful responses both end in onFailure, with no detail
            // passed on.
            override fun onFailure(call: Call<UXResponseModel>, t: Throwable?) {
                callback.onFailure()
            }

            override fun onResponse(call: Call<UXResponseModel>, response: Response<UXResponseModel>) {
                // A 2xx status alone is not enough; a missing body is also treated as a failure.
                if (response.isSuccessful && response.body() != null) {
                    val entities = mutableListOf<History>()
                    val model = response.body()
                    // An empty "next" link marks the last page
                    val endOfPagination = model?.next?.isEmpty() ?: false
                    model?.data?.forEach {
                        // A null published flag counts as unpublished. Filtering means a page can
                        // yield fewer than pageSize items, or none, while endOfPagination is still
                        // false.
                        if (it.published ?: false)
                            entities.add(HistoryEntityMapper.from(it))
                    }
                    // toList hands the callback a read-only copy instead of the mutable builder
                    // list.
                    callback.onSuccess(entities.toList(), endOfPagination)
                } else {
                    callback.onFailure()
                }
            }
        })
    }

    /**
     * Same paging, filtering and end-of-pagination rules as getHistoryFromAPI, mapped to Later.
     */
    override fun getLaterFromAPI(accessToken: String, pageSize: Int, page: Int, callback: FetchCallback<Later>) {
        service.getWatchLater(authorization, accessToken, page, pageSize).enqueue(object : Callback<UXResponseModel> {
            override fun onFailure(call: Call<UXResponseModel>, t: Throwable?) {
                callback.onFailure()
            }

            override fun onResponse(call: Call<UXResponseModel>, response: Response<UXResponseModel>) {
                if (response.isSuccessful && response.body() != null) {
                    val entities = mutableListOf<Later>()
                    val model = response.body()
                    val endOfPagination = model?.next?.isEmpty() ?: false
                    model?.data?.forEach {
                        if (it.published ?: false)
                            entities.add(LaterEntityMapper.from(it))
                    }
                    callback.onSuccess(entities.toList(), endOfPagination)
                } else {
                    callback.onFailure()
                }
            }
        })
    }

    /**
     * Same paging, filtering and end-of-pagination rules as getHistoryFromAPI, mapped to Favorite.
     */
    override fun getFavoriteFromAPI(accessToken: String, pageSize: Int, page: Int, callback: FetchCallback<Favorite>) {
        service.getWatchFavorite(authorization, accessToken, page, pageSize).enqueue(object : Callback<UXResponseModel> {
            override fun onFailure(call: Call<UXResponseModel>, t: Throwable?) {
                callback.onFailure()
            }

            override fun onResponse(call: Call<UXResponseModel>, response: Response<UXResponseModel>) {
                if (response.isSuccessful && response.body() != null) {
                    val entities = mutableListOf<Favorite>()
                    val model = response.body()
                    val endOfPagination = model?.next?.isEmpty() ?: false
                    model?.data?.forEach {
                        if (it.published ?: false)
                            entities.add(FavoriteEntityMapper.from(it))
                    }
                    callback.onSuccess(entities.toList(), endOfPagination)
                } else {
                    callback.onFailure()
                }
            }
        })
    }

    override fun insertHistory(histories: List<History>) {
        // Writes synchronously on the calling thread. Each domain item is converted to a Room row
        // before the bulk insert.
        roomDB.historyRoomDAO().insertAll(histories.map { HistoryRoomMapper.from(it) })
    }

    override fun insertLater(laters: List<Later>) {
        roomDB.laterRoomDAO().insertAll(laters.map { LaterRoomMapper.from(it) })
    }

    override fun insertFavorite(favorites: List<Favorite>) {
        roomDB.favoriteRoomDAO().insertAll(favorites.map { FavoriteRoomMapper.from(it) })
    }

    override fun deleteAllHistory() {
        // Clears the whole local table; nothing is sent to the remote service.
        roomDB.historyRoomDAO().clean()
    }

    override fun deleteAllLater() {
        roomDB.laterRoomDAO().clean()
    }

    override fun deleteAllFavorite() {
        roomDB.favoriteRoomDAO().clean()
    }

    override fun insertLocalHistory(history: History) {
        // Single-item local writes use insertOrReplace, unlike the bulk insertAll used for fetched
        // pages.
        roomDB.historyRoomDAO().insertOrReplace(HistoryRoomMapper.from(history))
    }

    override fun insertLocalLater(later: Later) {
        roomDB.laterRoomDAO().insertOrReplace(LaterRoomMapper.from(later))
    }

    override fun insertLocalFavorite(favorite: Favorite) {
        roomDB.favoriteRoomDAO().insertOrReplace(FavoriteRoomMapper.from(favorite))
    }

    override fun insertFavorite(accessToken: String, favorite: Favorite) {
        try {
            // execute() blocks the calling thread until the server answers. The returned Response
            // is not checked, so a non-2xx status also returns normally. IOException from the
            // network and IllegalStateException, which Retrofit throws for a call already
            // executed, are printed and swallowed.
            service.postWatchFavorite(authorization, accessToken, favorite.id).execute()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun insertLater(accessToken: String, later: Later) {
        try {
            service.postWatchLater(authorization, accessToken, later.id).execute()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun insertHistory(accessToken: String, history: History) {
        try {
            // The watch position is sent along with the id, so the server stores progress as well
            // as presence in history.
            service.postWatchHistory(authorization, accessToken, history.id, history.progressInSeconds).execute()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun deleteLocalHistory(id: Int) {
        // Local deletes by id touch only Room; the token-taking delete methods below handle the
        // server side separately.
        roomDB.historyRoomDAO().delete(id)
    }

    override fun deleteLocalFavorite(id: Int) {
        roomDB.favoriteRoomDAO().delete(id)
    }

    override fun deleteLocalLater(id: Int) {
        roomDB.laterRoomDAO().delete(id)
    }

    override fun deleteHistory(accessToken: String, id: Int) {
        try {
            // Blocking call with the same error handling as the remote inserts; the local copy is
            // left as it is.
            service.deleteWatchHistory(authorization, accessToken, id).execute()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun deleteLater(accessToken: String, id: Int) {
        try {
            service.deleteWatchLater(authorization, accessToken, id).execute()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun deleteFavorite(accessToken: String, id: Int) {
        try {
            service.deleteWatchFavorite(authorization, accessToken, id).execute()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun getHistory(id: Int): History? {
        // Returns null when the DAO finds no row, and otherwise maps the row synchronously on the
        // calling thread.
        return roomDB.historyRoomDAO().get(id)?.run { HistoryEntityMapper.from(this) }
    }

    companion object {
        /**
         * Used when the older.ux.url system property is absent.
         */
        private const val BASE_URL_PRODUCTION = "https://api-user-experience.streaming.example"

        private const val VERSION = "v1"

        private const val USER_INFO = "USER_INFO"
    }
}
