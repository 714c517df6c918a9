package tv.com.selvoro.globocastsdk.core.deviceService

import android.content.Context

/**
 * What Globocast.configure is given for each kind of device: it makes the device service.
 */
interface DeviceServiceConfig {
    fun makeService(context: Context): DeviceService
}
