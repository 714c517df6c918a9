/*
 * Receives one callback per device status change, chosen by CastStatusChecker.
 */
package br.com.alsavel.android.vsp.domain.cast.status

interface CastStatusCheckerListener {
    fun onNoDevicesAvailable()
    fun onDeviceNotConnected()
    fun onDeviceConnected()
    fun onDeviceConnecting()
}
