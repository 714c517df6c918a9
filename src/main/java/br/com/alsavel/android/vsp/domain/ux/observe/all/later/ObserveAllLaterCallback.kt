/*
 * Receives one call for each watch-later item that enters or leaves the observed list.
 */
package br.com.alsavel.android.vsp.domain.ux.observe.all.later

import br.com.alsavel.android.vsp.domain.ux.Later

interface ObserveAllLaterCallback {

    fun onLaterAdded(later: Later)

    fun onLaterRemoved(later: Later)
}
