/*
 * Mirrors the repository's history list and turns each change into ShowUXCallback calls. Call with
 * first; execute subscribes on its first call and on later calls loads the given page of medias
 * for the stored ids through GetMedias. Each update is compared with the stored list: changes of
 * more than one item reload from page 1, and a single add or remove is applied in place. An added
 * item's media is fetched on its own and retried on failure.
 */
package br.com.alsavel.android.vsp.domain.ux.show.history

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.media.Media
import br.com.alsavel.android.vsp.domain.media.get.GetMedias
import br.com.alsavel.android.vsp.domain.media.get.GetMediasCallback
import br.com.alsavel.android.vsp.domain.ux.History
import br.com.alsavel.android.vsp.domain.ux.HistoryRepository
import br.com.alsavel.android.vsp.domain.ux.show.RetryTimer
import br.com.alsavel.android.vsp.domain.ux.show.ShowUXCallback

class ShowHistory(
    private val historyRepository: HistoryRepository,
    private val getMedias: GetMedias
) : UseCase<Unit>(),
    ObserveAllHistoryCallback,
    GetMediasCallback {

    /**
     * The first execute only subscribes, and the update it triggers fills histories, so page loads
     * start from the second call.
     */
    private var isSubscribed = false
    private var page: Int = 1
    private var histories: MutableList<History> = mutableListOf()
    private val retryTimer = RetryTimer()
    private lateinit var callback: ShowUXCallback

    fun with(page: Int, callback: ShowUXCallback): ShowHistory {
        this.page = page
        this.callback = callback
        return this
    }

    override fun execute() {
        if (!isSubscribed) {
            historyRepository.observeAllHistory(this@ShowHistory)
            isSubscribed = true
        } else {
            getMedias.with(histories.map { it.id }, page, this).execute()
        }
    }

    override fun onUpdateHistories(histories: List<History>) {

        // List.minus drops every element equal to one in the other list, so stored [X,Y] against
        // new [Z,X] gives removed [Y] and added [Z].
        val historiesRemoved = this.histories.minus(histories)
        val historiesAdded = histories.minus(this.histories)

        // Several changes at once: reload the whole list from the first page
        if (historiesAdded.size > 1 || historiesRemoved.size > 1) {
            this.histories = histories.toMutableList()
            page = 1
            callback.onAllChanged()
            getMedias.with(histories.map { it.id }, page, this).execute()
        } else if (historiesAdded.isEmpty() && historiesRemoved.isEmpty()) {
            // Nothing changed, as with an empty first update: report an empty page with no next
            // page.
            callback.onShowUXMediasSuccess(emptyList(), false)
        } else {
            if (historiesRemoved.size == 1) {
                val removed = historiesRemoved[0]
                // In the example, Y is at index 1 and is removed, leaving [X]; removing first
                // keeps the insert index below aligned with the new list.
                val removedPosition = this.histories.indexOf(removed)
                this.histories.removeAt(removedPosition)
                callback.onSingleRemoved(removed.id)
            }

            if (historiesAdded.size == 1) {
                val inserted = historiesAdded[0]
                // The index comes from the new list, so Z goes in at 0, giving [Z,X], and 0 is
                // passed to onSingleAdded.
                val insertedPosition = histories.indexOf(inserted)
                this.histories.add(insertedPosition, inserted)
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
    private fun getSingleMedia(ids: List<Int>, inserted: History, insertedPosition: Int) {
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
        historyRepository.disposeAll()
        retryTimer.cancel()
    }
}
