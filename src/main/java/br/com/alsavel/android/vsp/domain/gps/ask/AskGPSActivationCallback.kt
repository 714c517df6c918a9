/*
 * Receives the request and result codes of a GPS activation request.
 */
package br.com.alsavel.android.vsp.domain.gps.ask

interface AskGPSActivationCallback {
    fun onGpsActivationResult(requestCode: Int, resultCode: Int)
}
