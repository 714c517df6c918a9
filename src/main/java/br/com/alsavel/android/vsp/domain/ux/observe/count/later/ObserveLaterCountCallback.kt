/*
 * Listener that receives each new later count from the repository.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.count.later

interface ObserveLaterCountCallback {
    fun onNewLaterCount(count: Int)
}
