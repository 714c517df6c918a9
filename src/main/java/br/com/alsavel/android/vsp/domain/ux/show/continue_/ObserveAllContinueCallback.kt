/*
 * Receives each full, updated list of continue history entries.
 */
package br.com.alsavel.android.vsp.domain.ux.show.continue_

import br.com.alsavel.android.vsp.domain.ux.History

interface ObserveAllContinueCallback {
    fun onUpdateContinues(continues: List<History>)
}
