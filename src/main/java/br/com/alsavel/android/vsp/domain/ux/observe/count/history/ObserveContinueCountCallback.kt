/*
 * Receives the latest continue count each time the repository reports one.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.count.history

interface ObserveContinueCountCallback {

    fun onNewContinueCount(count: Int)
}
