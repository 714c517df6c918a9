/*
 * Turns whole watch-later lists pushed by the repository into per-item added and removed events.
 * execute() registers this object with the repository, and each onUpdateLaters call compares the
 * incoming list with the cached laters, calls the callback once for each difference and then
 * updates the cache. with() must be called before the first update, because callback is lateinit.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.all.favorite

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.ux.Later
import br.com.alsavel.android.vsp.domain.ux.WatchLaterRepository
import br.com.alsavel.android.vsp.domain.ux.show.later.ObserveAllLaterCallback

class ObserveAllLater(private val watchLaterRepository: WatchLaterRepository) :
    UseCase<Any>(), ObserveAllLaterCallback {

    private lateinit var callback: br.com.alsavel.android.vsp.domain.ux.observe.all.later.ObserveAllLaterCallback
    private var laters: MutableList<Later> = mutableListOf()

    fun with(callback: br.com.alsavel.android.vsp.domain.ux.observe.all.later.ObserveAllLaterCallback): ObserveAllLater {
        this.callback = callback
        return this
    }

    override fun execute() {
        watchLaterRepository.observeAllLater(this)
    }

    override fun onUpdateLaters(laters: List<Later>) {

        // Example: a cache of [X, Y] and an incoming [Y] give nothing added and [X] removed, so
        // only onLaterRemoved(X) fires and X leaves the cache.
        val laterAdded = laters - this.laters
        val laterRemoved = this.laters - laters

        if (laterAdded.isNotEmpty()) {

            laterAdded.forEach {

                this.callback.onLaterAdded(later = it)

                this.laters.add(it)
            }
        }

        if (laterRemoved.isNotEmpty()) {

            laterRemoved.forEach {

                this.callback.onLaterRemoved(later = it)

                this.laters.remove(it)
            }
        }
    }

    fun dispose() = watchLaterRepository.disposeAll()
}
