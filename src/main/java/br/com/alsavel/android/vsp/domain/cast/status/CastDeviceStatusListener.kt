/*
 * Receives CastStatus values from CastDevice; CastStatusChecker implements it.
 */
package br.com.alsavel.android.vsp.domain.cast.status

interface CastDeviceStatusListener {
    fun onStatusChanged(castStatus: CastStatus)
}
