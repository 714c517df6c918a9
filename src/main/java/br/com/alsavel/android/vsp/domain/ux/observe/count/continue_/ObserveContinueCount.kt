/*
 * Relays the continue count from the repository to a caller-supplied callback. execute() registers
 * this object as the repository's listener, and each onNewContinueCount call is forwarded
 * unchanged. with() must be called before any count arrives, because an unset lateinit callback
 * throws when it is read.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.count.continue_

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.ux.ContinueRepository
import br.com.alsavel.android.vsp.domain.ux.observe.count.history.ObserveContinueCountCallback

class ObserveContinueCount(private val continueRepository: ContinueRepository) :
    UseCase<Any>(), ObserveContinueCountCallback {

    private lateinit var callback: ObserveContinueCountCallback

    fun with(callback: ObserveContinueCountCallback): ObserveContinueCount {
        this.callback = callback
        return this
    }

    override fun execute() {
        continueRepository.observeContinueCount(this)
    }

    override fun onNewContinueCount(count: Int) {
        callback.onNewContinueCount(count)
    }

    fun dispose() = continueRepository.disposeAll()
}
