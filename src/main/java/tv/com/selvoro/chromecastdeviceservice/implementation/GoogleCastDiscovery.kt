/*
 * Finds Cast receivers for the configured app id through the shared MediaRouter and reports them
 * to a DeviceDiscoveryListener as a filtered device list. A single callback object is registered
 * with an active-scan flag, on the UI thread, both at construction and by beginDiscover, and
 * removed by stopDiscover. Route add, change and remove events rebuild the whole list and push it
 * to the listener, while selection events are only logged. select and unselect drive the router's
 * current route directly, and reset chains stop, begin and a selection of the default route.
 */
package tv.com.selvoro.chromecastdeviceservice.implementation

import android.content.Context

import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

import com.google.android.gms.cast.CastMediaControlIntent

import tv.com.selvoro.chromecastdeviceservice.GoogleCastDevice
import tv.com.selvoro.chromecastdeviceservice.GoogleDeviceServiceConfig
import tv.com.selvoro.globocastsdk.commons.Logger
import tv.com.selvoro.globocastsdk.commons.threading.ThreadingManager
import tv.com.selvoro.globocastsdk.commons.weakReferences.WeakListener
import tv.com.selvoro.globocastsdk.core.deviceService.Device
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceDiscoveryListener
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceService

/**
 * Object to manage discover device.
 */
internal class GoogleCastDiscovery(
        val service: DeviceService,
        private val config: GoogleDeviceServiceConfig, context: Context
) : WeakListener<DeviceDiscoveryListener>(), DeviceService.Discover {

    /**
     * getInstance returns the process-wide router, so the callback stays registered on it until
     * removeCallback is given the same callback object.
     */
    private val mediaRouter: MediaRouter = MediaRouter.getInstance(context)

    override val serviceName: String
        get() = service.serviceName

    /**
     * The getter builds a new selector on each read from config.appID, limiting route callbacks to
     * receivers in that app id's Cast control category.
     */
    private val mediaRouterSelector: MediaRouteSelector
        get() = MediaRouteSelector.Builder()
                .addControlCategory(
                        CastMediaControlIntent.categoryForCast(config.appID)
                )
                .build()

    /**
     * Kept in one field so every addCallback and removeCallback refers to the same instance;
     * adding the same instance again updates its registration instead of duplicating it.
     */
    private val mediaRouterCallback = object : MediaRouter.Callback() {
        // Add, change and remove all recompute the complete list rather than a diff, so the
        // listener always receives the full current set of devices.
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteAdded(router, route)
            routesUpdated()
        }

        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteChanged(router, route)
            routesUpdated()
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            super.onRouteRemoved(router, route)
            routesUpdated()
        }

        // Selection changes only produce a log line; listeners are not notified of them.
        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo?) {
            super.onRouteSelected(router, route)
            log("onRouteSelected($router, ${route?.name})")
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo?, reason: Int) {
            super.onRouteUnselected(router, route, reason)
            log("onRouteUnselected($router, ${route?.name}, $reason)")
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo?) {
            super.onRouteUnselected(router, route)
            log("onRouteUnselected($router, ${route?.name})")
        }
    }

    init {
        // The registration is posted to the UI thread, so it runs after the constructor has
        // returned.
        ThreadingManager.default.runOnUI {
            mediaRouter.addCallback(mediaRouterSelector, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
        }
    }

    /**
     * Scanning runs from construction; this registers the scan callback again after stopDiscover
     * and pushes the current list once.
     */
    override fun beginDiscover() {
        ThreadingManager.default.runOnUI {
            mediaRouter.addCallback(mediaRouterSelector, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
        }
        // The list is sent right away from the router's current routes, without waiting for the
        // posted registration to run.
        listener?.onDiscoverDevices(this, devices())
    }

    override fun stopDiscover() {
        // removes the scan callback from the shared router
        log("stopDiscover()")
        ThreadingManager.default.runOnUI {
            mediaRouter.removeCallback(mediaRouterCallback)
        }
    }

    /**
     * Steps run in this order: the callback is removed, then registered again, the list is pushed,
     * and finally the default route is selected.
     */
    fun reset() {
        log("reset()")
        stopDiscover()
        beginDiscover()
        select(GoogleCastDevice(mediaRouter.defaultRoute))
    }

    /**
     * A device with a null service does nothing. selectRoute runs on the caller's thread, not
     * posted to the UI thread.
     */
    fun select(device: GoogleCastDevice) {
        log("select($device, ${device.service?.name})")
        device.service?.also {
            mediaRouter.selectRoute(it)
        }
    }

    fun unselect(device: GoogleCastDevice) {
        log("unselect($device, ${device.service?.name})")
        // The router's current route is unselected with the stopped reason, whichever device is
        // passed in.
        mediaRouter.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
    }

    private fun device(info: MediaRouter.RouteInfo): GoogleCastDevice {
        return GoogleCastDevice(info)
    }

    /**
     * Filters the router's routes down to Cast TV devices, skipping Bluetooth routes, the default
     * route, and routes that share the selected route's name.
     */
    private fun devices(): List<Device> =
            mediaRouter.routes
                .mapNotNull {
                    if (it.isBluetooth) {
                        return@mapNotNull null
                    }
                    if (it.isDefault) {
                        return@mapNotNull null
                    }
                    if (it.id == mediaRouter.defaultRoute.id) {
                        return@mapNotNull null
                    }
                    // same name as the selected route but a different id
                    if (it.name == mediaRouter.selectedRoute.name && it.id != mediaRouter.selectedRoute.id) {
                        return@mapNotNull null
                    }
                    // Only routes of the TV device type become devices. Every other type is
                    // dropped.
                    if (it.deviceType == MediaRouter.RouteInfo.DEVICE_TYPE_TV ||
                            it.deviceType == MediaRouter.RouteInfo.DEVICE_TYPE_TV) {
                        return@mapNotNull device(it)
                    }
                    return@mapNotNull null
                }
                .toSet()
                .toList()

    private fun routesUpdated() {
        listener?.onDiscoverDevices(this, devices())
    }

    private fun log(message: String) {
        Logger.default.print(TAG, message)
    }

    companion object {
        val TAG: String = GoogleCastDiscovery::class.java.simpleName
    }

}
