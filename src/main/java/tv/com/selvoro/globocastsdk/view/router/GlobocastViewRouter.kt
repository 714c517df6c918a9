/*
 * Holds one router per view and hands each the host activity. configureCastControls prepares the
 * device list, the authentication dialog and the cast button for an activity, while the show
 * methods display a view straight away. The routers take Sdk's playback and authenticator when the
 * instance is built. shared builds that instance lazily, once, on first use.
 */
package tv.com.selvoro.globocastsdk.view.router

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import tv.com.selvoro.globocastsdk.core.Sdk

/**
 * The view part of Globocast: the cast button in a host's toolbar, the device list, the mini
 * controls and the device-authentication dialog.
 */
class GlobocastViewRouter internal constructor() {
    internal val deviceListRouter = DeviceListViewRouter()
    internal val castButtonRouter = CastButtonViewRouter(Sdk.playback)
    internal val miniControlsRouter = MiniControlsViewRouter(Sdk.playback)
    internal val authenticationRouter = AuthenticationRouter(Sdk.authenticator)

    fun configureCastControls(activity: FragmentActivity, container: ViewGroup?) {
        deviceListRouter.configure(activity)
        authenticationRouter.configure(activity)
        castButtonRouter.configureButton(activity, container)
    }

    fun showDeviceList(activity: FragmentActivity) {
        deviceListRouter.configure(activity)
        deviceListRouter.display(activity)
    }

    fun showMiniController(activity: FragmentActivity) {
        miniControlsRouter.display(activity)
    }

    companion object {
        internal val shared: GlobocastViewRouter by lazy { GlobocastViewRouter() }
    }
}
