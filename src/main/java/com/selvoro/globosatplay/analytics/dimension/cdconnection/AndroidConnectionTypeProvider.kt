/*
 * Classifies the device's current network for the connection dimension. getType first reduces the
 * active network to an integer code, using a method chosen by Android API level, then maps code 0
 * to NONE and code 2 to WIFI. Anything else is treated as mobile and refined by TelephonyManager's
 * network type into 2G, 3G, 4G or OTHER. The Context is held only through a WeakReference, so once
 * it has been collected every call returns NONE.
 */
package com.selvoro.globosatplay.analytics.dimension.cdconnection

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

import java.lang.ref.WeakReference

// Connection type codes: 0 = not connected, 1 = mobile, 2 = wifi
class AndroidConnectionTypeProvider(context: Context?) :
    ConnectionTypeProvider {

    /**
     * A weak reference does not stop the Context from being garbage collected; a null or collected
     * Context makes getType return NONE.
     */
    private val contextRef: WeakReference<Context?> = WeakReference(context)

    override fun getType(): Connection {
        // The let block always returns, so the elvis branch runs only when the Context is gone.
        contextRef.get()?.let { notNullContext ->
            val connectionType = getConnectionTypeCompat(notNullContext)
            return when {
                isConnectionless(connectionType) -> Connection.NONE
                // Any code other than 0 and 2 lands in else; the code methods only ever produce 0,
                // 1 or 2, so in practice this branch handles code 1.
                isWifi(connectionType) -> Connection.WIFI
                else -> getMobileNetworkType(notNullContext)
            }
        } ?: return Connection.NONE
    }

    @Suppress("DEPRECATION")
    private fun getConnectionTypeCompat(context: Context): Int {
        // API 23 and up use NetworkCapabilities, and older levels use the deprecated NetworkInfo.
        // For example, a device on API 22 goes to getConnectionTypeBeforeM.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getConnectionTypeAfterM(context)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getConnectionTypeBeforeM(context)
        } else {
            getConnectionTypeBeforeL(context)
        }
    }

    @Suppress("DEPRECATION")
    private fun getConnectionTypeBeforeL(context: Context): Int {
        // The code starts at 0, so a missing service, no active network, or a type other than wifi
        // or mobile such as ethernet all report not connected.
        var connectionType: Int = 0
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (cm != null) {
            val netInfo = cm.activeNetworkInfo
            if (netInfo != null) {
                if (netInfo.type == ConnectivityManager.TYPE_WIFI) {
                    connectionType = 2
                } else if (netInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    connectionType = 1
                }
            }
        }
        return connectionType
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun getConnectionTypeAfterM(context: Context): Int {
        var connectionType: Int = 0
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (cm != null) {
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            // Null capabilities leave the code at 0.
            networkCapabilities?.let {
                // Wifi is checked before cellular, so a network reporting both transports counts
                // as wifi.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    connectionType = 2
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    connectionType = 1
                }
            }
        }
        return connectionType
    }

    @Suppress("DEPRECATION")
    private fun getConnectionTypeBeforeM(context: Context): Int {
        // Same NetworkInfo logic as the pre-Lollipop method; only the API range that calls it
        // differs.
        var connectionType: Int = 0
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (cm != null) {
            val netInfo = cm.activeNetworkInfo
            if (netInfo != null) {
                if (netInfo.type == ConnectivityManager.TYPE_WIFI) {
                    connectionType = 2
                } else if (netInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    connectionType = 1
                }
            }
        }
        return connectionType
    }

    private fun getMobileNetworkType(context: Context): Connection {
        val telephonyManager =
            context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Constants are grouped by generation: for example, HSPAP gives _3G and LTE gives _4G,
        // while unlisted values such as NETWORK_TYPE_UNKNOWN or NETWORK_TYPE_NR fall through to
        // OTHER.
        return when (telephonyManager.networkType) {
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT -> Connection._2G
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_EVDO_B -> Connection._3G
            TelephonyManager.NETWORK_TYPE_LTE -> Connection._4G
            else -> Connection.OTHER
        }
    }

    /**
     * Both helpers compare against the codes assigned by the getConnectionType methods, so
     * changing those values means changing these as well.
     */
    private fun isConnectionless(connectionType: Int): Boolean =
        connectionType == 0

    private fun isWifi(connectionType: Int): Boolean =
        connectionType == 2

}
