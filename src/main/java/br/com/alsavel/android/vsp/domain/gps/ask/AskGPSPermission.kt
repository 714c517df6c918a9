/*
 * Asks the repository for location permission, acting as its own callback, then forwards the
 * request code and grant results to the callback set by with. Call with before the result comes
 * back; otherwise the unset lateinit field throws.
 */
package br.com.alsavel.android.vsp.domain.gps.ask

import br.com.alsavel.android.vsp.domain.UseCase

class AskGPSPermission(
    private val gpsPermissionRepository: GPSPermissionRepository
) :
    UseCase<Unit>(), GPSPermissionCallback {

    lateinit var callback: GPSPermissionCallback

    override fun execute() {
        gpsPermissionRepository.askPermission(this)
    }

    fun with(callback: GPSPermissionCallback): AskGPSPermission {
        this.callback = callback
        return this
    }

    override fun onPermissionRequestResult(requestCode: Int, grantResults: IntArray) {
        callback.onPermissionRequestResult(requestCode, grantResults)
    }
}
