/*
 * Listener for one history entry: its new state on update, or its id on removal.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.single.history

import br.com.alsavel.android.vsp.domain.ux.History

interface ObserveHistoryCallback {
    fun onUpdateHistory(history: History)
    fun onRemoveHistory(id: Int)
}
