package tv.com.selvoro.globocastsdk.core.deviceService

/**
 * A device found by a service's discovery, which the same service connects to and plays on.
 */
interface Device {
    val id: String
    val name: String
}
