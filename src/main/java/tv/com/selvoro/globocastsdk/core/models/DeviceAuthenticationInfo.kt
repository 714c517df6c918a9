package tv.com.selvoro.globocastsdk.core.models

/**
 * What a device that asks to be authenticated tells about itself.
 */
data class DeviceAuthenticationInfo(
    val deviceName: String,
    val productName: String,
    val authServiceId: String
)
