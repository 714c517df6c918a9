/*
 * Asks the history repository to observe one entry by id and report through the supplied callback.
 * with must come before execute because the callback is lateinit. dispose calls the repository's
 * disposeAll.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.single.history

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.ux.HistoryRepository

class ObserveHistory(private val historyRepository: HistoryRepository) : UseCase<Unit>() {

    private var id: Int = 0
    private lateinit var callback: ObserveHistoryCallback

    fun with(id: Int, callback: ObserveHistoryCallback): ObserveHistory {
        this.callback = callback
        this.id = id
        return this
    }

    override fun execute() {
        historyRepository.observeHistory(id, callback)
    }

    fun dispose() {
        historyRepository.disposeAll()
    }
}
