package tv.com.selvoro.globocastsdk.core.deviceService

interface DeviceDiscoveryListener {
    /** The whole list of devices the discovery sees now. */
    fun onDiscoverDevices(discover: DeviceService.Discover, devices: List<Device>)
}
