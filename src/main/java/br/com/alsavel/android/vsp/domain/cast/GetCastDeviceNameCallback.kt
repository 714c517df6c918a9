/*
 * Receives a device name asynchronously; Cast forwards it to showCastTapume.
 */
package br.com.alsavel.android.vsp.domain.cast

interface GetCastDeviceNameCallback {
    fun onNameFound(name: String)
}
