/*
 * Subscribes itself to a CastDevice and translates each reported CastStatus into the matching
 * CastStatusCheckerListener method. with must be called before execute, since the listener is
 * lateinit and a status arriving before it is set would throw.
 */
package br.com.alsavel.android.vsp.domain.cast.status

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.cast.CastDevice

class CastStatusChecker(private val castDevice: CastDevice) : UseCase<Unit>(), CastDeviceStatusListener {

    private lateinit var checkerListener: CastStatusCheckerListener

    override fun execute() {
        // Registration is the only work done here; results arrive later through onStatusChanged.
        castDevice.listenStatusChange(this)
    }

    fun with(checkerListener: CastStatusCheckerListener): CastStatusChecker {
        this.checkerListener = checkerListener
        return this
    }

    override fun onStatusChanged(castStatus: CastStatus) {
        when (castStatus) {
            CastStatus.NO_DEVICES_AVAILABLE -> checkerListener.onNoDevicesAvailable()
            CastStatus.NOT_CONNECTED -> checkerListener.onDeviceNotConnected()
            CastStatus.CONNECTED -> checkerListener.onDeviceConnected()
            CastStatus.CONNECTING -> checkerListener.onDeviceConnecting()
        }
    }
}
