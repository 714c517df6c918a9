/*
 * Extension functions on Context that answer device questions and run small guarded actions. The
 * form-factor and density checks read boolean resources whose values depend on resource
 * qualifiers, and the HD, Full HD and 4K checks each combine the TV flag with one density flag.
 * Orientation and screen size come from the current configuration and display metrics. The network
 * checks share one private ConnectivityManager lookup and branch on API level M between
 * NetworkCapabilities and the older NetworkInfo. The click throttle keeps a single file-level
 * timestamp shared by every caller.
 */
package com.selvoro.playkit.commons

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat

/**
 * Shared by every call to preventMultipleClick, whatever the Context or action; starting at 0 lets
 * the first call run once elapsedRealtime reaches 800 ms.
 */
private var lastClickTime = 0L

fun Context.isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)
fun Context.isTv(): Boolean = resources.getBoolean(R.bool.isTv)
fun Context.isSmartPhone(): Boolean = resources.getBoolean(R.bool.isSmartPhone)
/**
 * Each tier needs the TV flag plus one density flag: tvdpi for HD, xhdpi for Full HD, xxxhdpi for
 * 4K.
 */
fun Context.isHd(): Boolean = isTv() && isTvdpi()
fun Context.isFullHd(): Boolean = isTv() && isXhdpi()
fun Context.is4k(): Boolean = isTv() && isXxxhdpi()

fun Context.isTvdpi(): Boolean = resources.getBoolean(R.bool.isTvdpi)
fun Context.isLdpi(): Boolean = resources.getBoolean(R.bool.isLdpi)
fun Context.isMdpi(): Boolean = resources.getBoolean(R.bool.isMdpi)
fun Context.isHdpi(): Boolean = resources.getBoolean(R.bool.isHdpi)
fun Context.isXhdpi(): Boolean = resources.getBoolean(R.bool.isXhdpi)
fun Context.isXxhdpi(): Boolean = resources.getBoolean(R.bool.isXxhdpi)
fun Context.isXxxhdpi(): Boolean = resources.getBoolean(R.bool.isXxxhdpi)

fun Context.isPortrait(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
fun Context.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Context.deviceScreenWidth(): Int = resources.displayMetrics.widthPixels
fun Context.deviceScreenHeight(): Int = resources.displayMetrics.heightPixels

/**
 * Null when the drawable can't be loaded; otherwise the loaded drawable gets a color filter
 * through tint and is returned.
 */
fun Context.drawableTinted(drawableResource: Int, colorResource: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableResource)?.tint(this, colorResource)

/**
 * The timestamp is stored only when the action runs, so dropped calls don't extend the window.
 * Example: a call at 10,000 ms runs and stores 10,000, a call at 10,500 is dropped, and one at
 * 10,800 runs.
 */
fun Context.preventMultipleClick(action: () -> Unit) {
    // Preventing multiple clicks, using threshold of 800 milliseconds
    if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
        return
    } else {
        lastClickTime = SystemClock.elapsedRealtime()
        action()
    }
}

/**
 * Get the height of the status bar.
 *
 * Returns 0 if the status bar height resource is not found.
 */
fun Context.statusBarHeight(): Int {
    // Looks the framework dimen up by name at runtime; getIdentifier gives 0 when no such resource
    // exists, which leads to the 0 result.
    val statusBarHeightResourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (statusBarHeightResourceId > 0) {
        resources.getDimensionPixelSize(statusBarHeightResourceId)
    } else {
        0
    }
}

fun Context.deviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL

    // Keeps the manufacturer from being repeated when the model already starts with it, compared
    // case-insensitively; "Acme" with "acme X1" gives "Acme X1", and "Acme" with "X1" also gives
    // "Acme X1".
    return if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
        model.capitalize()
    } else {
        "${manufacturer} $model".capitalize()
    }
}

fun Context.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun Context.isOnline(): Boolean {
    val connectivityManager = deviceConnectivityManager(this)
    return if (connectivityManager != null) {
        // From M on, online means the active network reports Wi-Fi, cellular, Bluetooth, Ethernet
        // or VPN transport, and a missing active network or capabilities gives false. Before M,
        // NetworkInfo's connected-or-connecting state decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            } ?: false
        } else {
            connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
        }
    } else {
        false
    }
}

/**
 * Uses NetworkInfo on every API level; null when no network is active or the service lookup fails.
 */
fun Context.networkInfo(): NetworkInfo? = deviceConnectivityManager(this)?.activeNetworkInfo

fun Context.isConnectedWifi(): Boolean {
    val connectivityManager = deviceConnectivityManager(this)
    return if (connectivityManager != null) {
        // Same API split as isOnline, but only Wi-Fi counts; before M the network must also be
        // connected or connecting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } ?: false
        } else {
            connectivityManager.activeNetworkInfo?.let { info ->
                info.isConnectedOrConnecting && info.type == ConnectivityManager.TYPE_WIFI
            } ?: false
        }
    } else {
        false
    }
}

/**
 * Unlike the Wi-Fi check, this needs a full connection, not connecting, and always goes through
 * NetworkInfo.
 */
fun Context.isUsingMobileData(): Boolean = networkInfo()?.let { networkInfo ->
    networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE
} ?: false

/**
 * Sums free space over every app-specific external files directory, skipping null entries for
 * unavailable volumes. Integer division gives whole megabytes, and the result must be above 1000:
 * 1,049,624,576 bytes is 1001 MB and passes, while exactly 1000 MB fails.
 */
fun Context.hasEnoughMemory(): Boolean {
    val freeSpaceLimit = 1000
    val oneMegaByte = 1024 * 1024
    val availableMegaBytes = ContextCompat.getExternalFilesDirs(this, null)
        .filterNotNull()
        .sumOf { file -> file.freeSpace } / oneMegaByte

    return availableMegaBytes > freeSpaceLimit
}

/**
 * A null context and a service that isn't a ConnectivityManager both give null, and every caller
 * then reports no connection.
 */
private fun deviceConnectivityManager(context: Context?) =
    context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
