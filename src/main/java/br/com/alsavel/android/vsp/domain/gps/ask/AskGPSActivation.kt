/*
 * Asks the permission repository to activate GPS, passing itself as the callback, then relays the
 * request and result codes to the callback set by with. Call with before the result arrives;
 * otherwise reading the unset lateinit field throws.
 */
package br.com.alsavel.android.vsp.domain.gps.ask

import br.com.alsavel.android.vsp.domain.UseCase

class AskGPSActivation(
    private val gpsPermissionRepository: GPSPermissionRepository
) :
    UseCase<Unit>(), AskGPSActivationCallback {

    private lateinit var callback: AskGPSActivationCallback

    fun with(callback: AskGPSActivationCallback): AskGPSActivation {
        this.callback = callback
        return this
    }

    override fun execute() {
        gpsPermissionRepository.askGpsActivation(this)
    }

    override fun onGpsActivationResult(requestCode: Int, resultCode: Int) {
        callback.onGpsActivationResult(requestCode, resultCode)
    }
}
