/*
 * Receives the outcome of a simulcast load: the list, a failure, or one of two location-denial
 * notices.
 */
package br.com.alsavel.android.vsp.domain.simulcast.show.all

import br.com.alsavel.android.vsp.domain.simulcast.Simulcast

interface ShowSimulcastCallback {
    fun onShowSimulcastSuccess(simulcasts: List<Simulcast>)
    fun onShowSimulcastFailure()
    fun onShowSimulcastRootDenied()
    fun onShowSimulcastGPSDisabled()
}
