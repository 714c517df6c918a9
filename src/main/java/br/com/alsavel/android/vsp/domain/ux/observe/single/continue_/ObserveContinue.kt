/*
 * Asks the continue repository to observe a single entry chosen by id and report to the given
 * callback. Call with before execute, because the callback is lateinit and the id is otherwise 0.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.single.continue_

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.ux.ContinueRepository
import br.com.alsavel.android.vsp.domain.ux.observe.single.ObserveContinueCallback

class ObserveContinue(private val continueRepository: ContinueRepository) : UseCase<Unit>() {

    private var id: Int = 0
    private lateinit var callback: ObserveContinueCallback

    fun with(id: Int, callback: ObserveContinueCallback) : ObserveContinue {
        this.callback = callback
        this.id = id

        return this
    }

    override fun execute() {
        continueRepository.observeContinue(id, callback)
    }

    /**
     * Delegates to the repository's disposeAll, which is not scoped to this id.
     */
    fun dispose() {
        continueRepository.disposeAll()
    }
}
