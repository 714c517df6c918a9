/*
 * Callback through which an observer receives an updated list of histories.
 */
package br.com.alsavel.android.vsp.domain.ux.show.history

import br.com.alsavel.android.vsp.domain.ux.History

interface ObserveAllHistoryCallback {
    fun onUpdateHistories(histories: List<History>)
}
