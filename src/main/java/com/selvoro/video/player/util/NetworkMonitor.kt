/*
 * Labels the device's current connection as offline, wifi, ethernet, 2g, 3g, 4g or unknown.
 * getNetworkType first asks isConnected, then resolveNetworkType takes the capabilities path on
 * API 23 and up or the legacy network-info path below it. Both paths fall back to
 * getCellularGeneration for anything that is not wifi or ethernet.
 */
package com.selvoro.video.player.util

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS

class NetworkMonitor(private val context: Context) {

    /**
     * These are the radio types checked by getCellularGeneration; a type in neither list and not
     * LTE yields unknown.
     */
    private val networkTypes2g = listOf(NETWORK_TYPE_GPRS, NETWORK_TYPE_EDGE, NETWORK_TYPE_CDMA,
            NETWORK_TYPE_1xRTT, NETWORK_TYPE_IDEN)
    private val networkTypes3g = listOf(NETWORK_TYPE_UMTS, NETWORK_TYPE_EVDO_0,
            NETWORK_TYPE_EVDO_A, NETWORK_TYPE_HSDPA, NETWORK_TYPE_HSUPA, NETWORK_TYPE_HSPA,
            NETWORK_TYPE_EVDO_B, NETWORK_TYPE_EHRPD, NETWORK_TYPE_HSPAP)
    private val connectivityManager: ConnectivityManager? by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    private fun isMarshmallowOrNewer() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * Never actually yields null: a missing telephony service or an unmatched type becomes
     * unknown, while HSPAP, for example, gives 3g.
     */
    private fun getCellularGeneration(): String? {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

        return telephonyManager?.run {
            when (networkType) {
                in networkTypes2g -> "2g"
                in networkTypes3g -> "3g"
                NETWORK_TYPE_LTE -> "4g"
                else -> "unknown"
            }
        } ?: "unknown"
    }

    /**
     * Looks up the service afresh instead of using the lazy field; with no active network the type
     * is null, which falls through to the cellular lookup.
     */
    private fun getLegacyNetworkType(): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        return connectivityManager?.let {
            val connectionName = when (connectivityManager.activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_WIFI -> "wifi"
                ConnectivityManager.TYPE_ETHERNET -> "ethernet"
                else -> getCellularGeneration()
            }
            connectionName ?: "unknown"
        } ?: "unknown"
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun getNetworkTypeApi23(): String {
        return connectivityManager?.run {
            val capabilities = getNetworkCapabilities(connectivityManager?.activeNetwork)
            when {
                capabilities == null -> null
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "ethernet"
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "wifi"
                else -> {
                    getCellularGeneration()
                }
            }
        } ?: "unknown"
    }

    private fun resolveNetworkType(): String {
        return if (isMarshmallowOrNewer()) {
            getNetworkTypeApi23()
        } else {
            getLegacyNetworkType()
        }
    }

    /**
     * Returns offline only when an active network reports it is not connected; with no
     * connectivity service or no active network info it returns null.
     */
    fun getNetworkType(): String? {
        return when (isConnected()) {
            true -> resolveNetworkType()
            false -> "offline"
            else -> null
        }
    }

    /**
     * Null means the connectivity service or the active network info is unavailable, not that the
     * device is offline.
     */
    fun isConnected(): Boolean? {
        return connectivityManager?.activeNetworkInfo?.isConnected
    }
}
