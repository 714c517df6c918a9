package tv.com.selvoro.chromecastdeviceservice

import android.content.Context
import tv.com.selvoro.chromecastdeviceservice.implementation.GoogleCastOptionsProvider
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceService
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceServiceConfig

/**
 * Google Cast with the receiver application appID. The id is handed to the options provider
 * here, before the cast framework asks for its options.
 */
class GoogleDeviceServiceConfig(val appID: String) : DeviceServiceConfig {

    init {
        GoogleCastOptionsProvider.applicationId = appID
    }

    override fun makeService(context: Context): DeviceService = GoogleDeviceService(context, this)
}
