/*
 * Abstracts a cast target. Cast sends it options and reads its name, and CastStatusChecker
 * subscribes to its connection status changes.
 */
package br.com.alsavel.android.vsp.domain.cast

import br.com.alsavel.android.vsp.domain.cast.cast.CastOptions
import br.com.alsavel.android.vsp.domain.cast.status.CastDeviceStatusListener

interface CastDevice {

    fun destroy()
    fun cast(castOptions: CastOptions)
    fun getName(getCastDeviceNameCallback: GetCastDeviceNameCallback)
    fun isSessionConnected(): Boolean
    fun listenStatusChange(listener: CastDeviceStatusListener)
}
