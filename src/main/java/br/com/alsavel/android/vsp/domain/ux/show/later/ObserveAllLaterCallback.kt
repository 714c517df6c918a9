/*
 * Callback through which an observer receives the complete current list of Later entries.
 */
package br.com.alsavel.android.vsp.domain.ux.show.later

import br.com.alsavel.android.vsp.domain.ux.Later

interface ObserveAllLaterCallback {

    fun onUpdateLaters(laters: List<Later>)
}
