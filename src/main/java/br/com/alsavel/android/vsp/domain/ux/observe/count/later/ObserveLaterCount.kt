/*
 * Passes a caller's count listener to the watch-later repository, which reports later counts
 * through it. Call with before execute, because the callback is lateinit.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.count.later

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.ux.WatchLaterRepository

class ObserveLaterCount(private val watchLaterRepository: WatchLaterRepository) : UseCase<Unit>() {

    private lateinit var callback: ObserveLaterCountCallback

    fun with(callback: ObserveLaterCountCallback) : ObserveLaterCount {
        this.callback = callback
        return this
    }

    override fun execute() {
        watchLaterRepository.observeLaterCount(callback)
    }

    /**
     * This calls the repository's disposeAll rather than ending only this observation.
     */
    fun dispose() {
        watchLaterRepository.disposeAll()
    }
}
