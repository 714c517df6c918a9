/*
 * Receives, per list update, the matching later entry or the missing id.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.single.later

import br.com.alsavel.android.vsp.domain.ux.Later

interface ObserveLaterOperationsCallback {
    fun onLaterAdded(later: Later)
    fun onLaterRemoved(id: Int)
}
