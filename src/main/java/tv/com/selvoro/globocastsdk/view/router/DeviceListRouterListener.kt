/*
 * A single callback, named for displaying the device list view, with no arguments.
 */
package tv.com.selvoro.globocastsdk.view.router

internal interface DeviceListRouterListener {
    fun onDisplayDeviceListView()
}
