/*
 * Supplies a ShowUXCallback with media for the Later entries held by a WatchLaterRepository, and
 * turns list changes into either a full reload or single-item updates. Call with() first to set
 * the page and callback. The first execute() only registers this object as the observer; later
 * calls fetch the given page for the cached ids. onUpdateLaters compares each new list with the
 * cached laters field, which both paths share. Page results return through the GetMediasCallback
 * overrides, and dispose() ends the repository subscriptions.
 */
package br.com.alsavel.android.vsp.domain.ux.show.later

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.media.Media
import br.com.alsavel.android.vsp.domain.media.get.GetMedias
import br.com.alsavel.android.vsp.domain.media.get.GetMediasCallback
import br.com.alsavel.android.vsp.domain.ux.Later
import br.com.alsavel.android.vsp.domain.ux.WatchLaterRepository
import br.com.alsavel.android.vsp.domain.ux.show.ShowUXCallback
import java.util.Timer
import java.util.TimerTask

class ShowLater (
    private val watchLaterRepository: WatchLaterRepository,
    private val getMedias: GetMedias): UseCase<Unit>(), ObserveAllLaterCallback, GetMediasCallback {

    private var page = 1
    private lateinit var callback: ShowUXCallback
    /**
     * Cached copy of the last list received, kept in the source's order; execute() pages over its
     * ids.
     */
    private var laters: MutableList<Later> = mutableListOf()
    private var isSubscribed = false

    fun with(page: Int, callback: ShowUXCallback): ShowLater {
        this.page = page
        this.callback = callback
        return this
    }

    override fun execute() {
        if (!isSubscribed) {
            watchLaterRepository.observeAllLater(this)
            isSubscribed = true
        } else {
            val ids = laters.map { it.id }
            getMedias.with(ids, page, this).execute()
        }
    }

    override fun onUpdateLaters(laters: List<Later>) {

        // Kotlin list minus drops every element that appears on the right, compared by equals, so
        // removed holds entries missing from the new list and inserted holds entries that are new.
        val removed = this.laters - laters
        val inserted = laters - this.laters

        when {

            // More than one change at once resets to page 1 and reloads everything; for example,
            // two new entries trigger onAllChanged and then a fetch of all ids.
            inserted.size > 1 || removed.size > 1 -> {
                this.laters = laters.toMutableList()
                page = 1

                callback.onAllChanged()
                getMedias.with(laters.map { it.id }, page, this).execute()
            }
            // A reorder of the same entries also lands here, because both diffs are empty.
            inserted.isEmpty() && removed.isEmpty() -> callback.onShowUXMediasSuccess(emptyList(), false)
            else -> {

                // At most one removal and one insertion reach this branch, so both can apply in a
                // single update.
                if (removed.size == 1) {
                    val position = this.laters.indexOf(removed[0])
                    this.laters.removeAt(position)
                    callback.onSingleRemoved(removed[0].id)
                }

                if (inserted.size == 1) {
                    // The index comes from the new list, so the entry lands where the source
                    // placed it; for example, an entry new at index 0 is added at cache index 0.
                    val position = laters.indexOf(inserted[0])
                    this.laters.add(position, inserted[0])
                    getSingleMedia(listOf(inserted[0].id), inserted[0], position)
                }
            }
        }
    }

    override fun onGetMediaSuccess(medias: List<Media>, hasNextPage: Boolean) = callback.onShowUXMediasSuccess(medias, hasNextPage)
    override fun onGetMediaFailure() = callback.onShowUXMediasFailure()

    /**
     * Fetches page 1 for a single id through its own callback, so the page-based overrides are not
     * called, and reports only the first returned media at the saved position.
     */
    internal fun getSingleMedia(ids: List<Int>, inserted: Later, insertedPosition: Int) {
        getMedias.with(ids, 1, object : GetMediasCallback {
            override fun onGetMediaSuccess(medias: List<Media>?, hasNextPage: Boolean) {
                medias?.let {
                    if (it.size > 0)
                        callback.onSingleAdded(insertedPosition, it[0])
                }
            }

            // Retries the single media request after a delay
            override fun onGetMediaFailure() {
                // Timer(true) runs on a daemon thread and is cancelled inside run once the 10000
                // ms delay fires, so each retry leaves no timer behind.
                val timer = Timer(true)
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        getSingleMedia(listOf(inserted.id), inserted, insertedPosition)
                    }
                }, 10000)
            }
        }).execute()
    }


    /**
     * isSubscribed stays true afterwards, so a later execute() fetches instead of subscribing
     * again.
     */
    fun dispose() {
        watchLaterRepository.disposeAll()
    }
}
