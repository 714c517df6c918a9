/*
 * Receives a permission request's code and its grant results array.
 */
package br.com.alsavel.android.vsp.domain.gps.ask

interface GPSPermissionCallback {
    fun onPermissionRequestResult(requestCode: Int, grantResults: IntArray)
}
