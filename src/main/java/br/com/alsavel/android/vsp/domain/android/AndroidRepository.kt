/*
 * Exposes device and system details, GPS, Wi-Fi and connection state, notification state, and a
 * join of category strings with a given separator.
 */
package br.com.alsavel.android.vsp.domain.android

interface AndroidRepository {
    val manufacturerName: String
    val modelName: String
    fun getDensity(): Float
    val systemVersion: String
    val systemName: String
    val isGPSEnabled: Boolean
    val isWifiEnabled: Boolean
    val isConnected: Boolean
    val isPosLollipop: Boolean
    fun areNotificationEnabled(): Boolean
    fun join(categories: List<String>, separator: String): String
}
