/*
 * Answers device and system questions for the domain layer, using a weakly held context and the
 * Build constants. Each check that needs the context reads it first. If the context has been
 * collected, the density is 0 and the notification, Wi-Fi and connection checks return false. The
 * remaining values come from static Build fields or fixed results and need no context.
 */
package br.com.alsavel.android.vsp.data.manager.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import android.text.TextUtils

import br.com.alsavel.android.vsp.domain.android.AndroidRepository

import java.lang.ref.WeakReference

class AndroidManager(context: Context) : AndroidRepository {

    private val contextRef = WeakReference(context)

    // System
    override fun getDensity(): Float {
        return contextRef.get()?.resources?.displayMetrics?.density ?: 0F
    }

    override fun areNotificationEnabled(): Boolean {
        return contextRef.get()?.let {
            return NotificationManagerCompat.from(it).areNotificationsEnabled()
        } ?: false
    }

    override val isPosLollipop: Boolean get() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP

    }

    /**
     * True only when Wi-Fi is on and the current connection has a network ID other than -1. Wi-Fi
     * that is switched on but not joined to any network therefore gives false.
     */
    override val isWifiEnabled: Boolean get() {

        return contextRef.get()?.let {

            (it.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager)
                    .let{ wifiManager ->

                        return (wifiManager.isWifiEnabled &&
                                wifiManager.connectionInfo.networkId != -1)

                    }

        } ?: false
    }

    override val manufacturerName: String get() {
        return Build.MANUFACTURER
    }

    override val modelName: String get() {
        return Build.MODEL
    }

    /**
     * For example, [a, b] with separator "," gives "a,b", and an empty list gives an empty string.
     */
    override fun join(categories: List<String>, separator: String): String {
        return TextUtils.join(separator, categories)
    }

    /**
     * Returns the API level as a number string, such as "21", not the release name.
     */
    override val systemVersion: String get() {
        return Build.VERSION.SDK_INT.toString()
    }

    /**
     * Counts as connected whenever any active network exists, whatever its type.
     */
    override val isConnected: Boolean get() {
        return contextRef.get()?.let {

            (it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .let { connectivityManager ->

                        connectivityManager.activeNetworkInfo != null
                    }

        } ?: false
    }

    override val systemName: String get() {
        return "Android"
    }

    override val isGPSEnabled: Boolean get() {
        return false
    }
}
