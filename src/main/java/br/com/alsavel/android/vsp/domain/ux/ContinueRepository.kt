/*
 * Contract for observing continue entries (one by id, all of them, or their count), each reported
 * through its own callback type; disposeAll takes no callback and is the teardown counterpart.
 */
package br.com.alsavel.android.vsp.domain.ux

import br.com.alsavel.android.vsp.domain.ux.observe.count.history.ObserveContinueCountCallback
import br.com.alsavel.android.vsp.domain.ux.observe.single.ObserveContinueCallback
import br.com.alsavel.android.vsp.domain.ux.show.continue_.ObserveAllContinueCallback

interface ContinueRepository {
    fun observeContinue(id: Int, callback: ObserveContinueCallback)
    fun observeAllContinue(callback: ObserveAllContinueCallback)
    fun observeContinueCount(callback: ObserveContinueCountCallback)
    fun disposeAll()
}
