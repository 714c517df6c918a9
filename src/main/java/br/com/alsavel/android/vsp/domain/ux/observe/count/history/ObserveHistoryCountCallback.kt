/*
 * Receives the latest history count each time the repository reports one.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.count.history

interface ObserveHistoryCountCallback {

    fun onNewHistoryCount(count: Int)
}
