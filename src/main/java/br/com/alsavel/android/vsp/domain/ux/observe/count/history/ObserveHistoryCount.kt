/*
 * Hands the callback given to with() straight to the repository's history count observer, with no
 * adapter in between. with() must precede execute(), since callback is lateinit.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.count.history

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.ux.HistoryRepository

class ObserveHistoryCount(private val historyRepository: HistoryRepository) :
    UseCase<Any>() {

    private lateinit var callback: ObserveHistoryCountCallback

    fun with(callback: ObserveHistoryCountCallback): ObserveHistoryCount {
        this.callback = callback
        return this
    }

    override fun execute() {
        historyRepository.observeHistoryCount(callback = callback)
    }

    fun dispose() = historyRepository.disposeAll()

}
