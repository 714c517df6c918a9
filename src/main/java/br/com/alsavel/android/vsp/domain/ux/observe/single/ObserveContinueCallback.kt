/*
 * Listener for one continue entry: its updated history, or its id on removal.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.single

import br.com.alsavel.android.vsp.domain.ux.History

interface ObserveContinueCallback {
    fun onUpdateContinue(history: History)
    fun onRemovedContinue(id: Int)
}
