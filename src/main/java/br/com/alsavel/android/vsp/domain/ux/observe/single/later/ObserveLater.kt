/*
 * Tracks one watch-later entry by filtering the repository's full later list on every update.
 * execute registers this use case as the list callback, and onUpdateLaters maps each list to an
 * added or removed event for the stored id, so with must run first.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.single.later

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.ux.Later
import br.com.alsavel.android.vsp.domain.ux.WatchLaterRepository
import br.com.alsavel.android.vsp.domain.ux.show.later.ObserveAllLaterCallback

class ObserveLater(private val watchLaterRepository: WatchLaterRepository) : UseCase<Unit>(), ObserveAllLaterCallback {

    private var id: Int = 0
    private lateinit var callback: ObserveLaterOperationsCallback

    fun with(id: Int, callback: ObserveLaterOperationsCallback) : ObserveLater {
        this.callback = callback
        this.id = id
        return this
    }

    override fun execute() {
        watchLaterRepository.observeAllLater(this)
    }

    override fun onUpdateLaters(laters: List<Later>) {
        // One event per update. For id 7, a list containing id 7 yields onLaterAdded with that
        // item. A list without it yields onLaterRemoved(7), including an empty list.
        laters.firstOrNull { it.id == id }?.let {
            callback.onLaterAdded(it)
        } ?: callback.onLaterRemoved(id)
    }

    fun dispose() {
        watchLaterRepository.disposeAll()
    }
}
