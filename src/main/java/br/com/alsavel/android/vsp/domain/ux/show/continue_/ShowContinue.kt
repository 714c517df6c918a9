/*
 * Mirrors the observed list of continue entries and turns each change into media updates for a
 * ShowUXCallback. with must run before execute. A change of at most one removal and one addition
 * is patched in place, and the added item's media is fetched alone with retries until dispose.
 * Bigger changes replace the list and reload from page one.
 */
package br.com.alsavel.android.vsp.domain.ux.show.continue_

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.media.Media
import br.com.alsavel.android.vsp.domain.media.get.GetMedias
import br.com.alsavel.android.vsp.domain.media.get.GetMediasCallback
import br.com.alsavel.android.vsp.domain.ux.ContinueRepository
import br.com.alsavel.android.vsp.domain.ux.History
import br.com.alsavel.android.vsp.domain.ux.show.RetryTimer
import br.com.alsavel.android.vsp.domain.ux.show.ShowUXCallback

class ShowContinue (private val continueRepository: ContinueRepository,
                    private val getMedias: GetMedias):
        UseCase<Unit>(), ObserveAllContinueCallback, GetMediasCallback {

    private var page: Int = 1
    private lateinit var callback: ShowUXCallback
    private var isSubscribed = false
    private var continues: MutableList<History> = mutableListOf()
    private val retryTimer = RetryTimer()
    private var isDisposed = false

    fun with(page: Int, callback: ShowUXCallback): ShowContinue {
        this.page = page
        this.callback = callback
        return this
    }

    /**
     * The first call subscribes and fetches nothing; each later call fetches the page set by with
     * for the stored ids.
     */
    override fun execute() {
        if (!isSubscribed) {
            continueRepository.observeAllContinue(this)
            isSubscribed = true
        } else {
            getMedias.with(continues.map { it.id }, page, this).execute()
        }
    }

    override fun onUpdateContinues(continues: List<History>) {
        // Lists are compared with equals, so an entry whose fields changed appears here and in
        // continuesAdded. For example, stored [A, B, C] and new [A, C, D] give removed [B] and
        // added [D].
        val continuesChangedOrRemoved: List<History> = this.continues.minus(continues)
        val continuesAdded: List<History> = continues.minus(this.continues)

        val isSingleHistoryRemoved = continuesChangedOrRemoved.size <= 1
        val isSingleHistoryAdded = continuesAdded.size <= 1

        when {
            continuesAdded.isEmpty() && continuesChangedOrRemoved.isEmpty() ->
                callback.onShowUXMediasSuccess(listOf(), false)

            // In that example, B is removed and reported, then D is found at index 2 of the new
            // list and inserted there, giving [A, C, D].
            isSingleHistoryRemoved && isSingleHistoryAdded -> {
                if (continuesChangedOrRemoved.size == 1) {
                    val continueRemoved = continuesChangedOrRemoved[0]
                    val removedIndex = this.continues.indexOf(continueRemoved)
                    this.continues.removeAt(removedIndex)
                    callback.onSingleRemoved(continueRemoved.id)

                }

                if (continuesAdded.size == 1) {
                    val continueAdded = continuesAdded[0]
                    // Here continues is the parameter, so the index comes from the new list.
                    val addedIndex = continues.indexOf(continueAdded)
                    this.continues.add(addedIndex, continueAdded)
                    getSingleMedia(listOf(continueAdded.id), continueAdded, addedIndex)
                }
            }

            else -> {
                // More than one entry was added or removed, so the list is replaced and the reload
                // starts at page one.
                this.continues = continues.toMutableList()
                page = 1
                callback.onAllChanged()
                getMedias.with(continues.map { it.id }, page, this).execute()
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
     * Has its own callback, so the result reaches onSingleAdded instead of onShowUXMediasSuccess;
     * only the first media is used, and an empty or null result adds nothing.
     */
    fun getSingleMedia(ids: List<Int>, inserted: History, insertedPosition: Int) {
        getMedias.with(ids, 1, object : GetMediasCallback {
            override fun onGetMediaSuccess(medias: List<Media>?, hasNextPage: Boolean) {
                if (medias!= null && medias.isNotEmpty()) {
                    callback.onSingleAdded(insertedPosition, medias[0])
                }
            }

            override fun onGetMediaFailure() {
                // Each failure schedules another attempt after 10 seconds, so this keeps retrying
                // until a request succeeds or the use case is disposed.
                synchronized(this@ShowContinue) {
                    if (isDisposed) return
                    retryTimer.schedule(10000) { getSingleMedia(listOf(inserted.id), inserted, insertedPosition) }
                }
            }

        }).execute()

    }

    fun dispose() {
        // Shares the lock with the retry path, so after this block no new retry is scheduled.
        synchronized(this) {
            isDisposed = true
            retryTimer.cancel()
        }
        continueRepository.disposeAll()
    }
}
