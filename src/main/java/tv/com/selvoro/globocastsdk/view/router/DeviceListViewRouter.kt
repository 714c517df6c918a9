/*
 * Opens the device-list dialog fragment on an activity and notifies registered listeners each time
 * a display is requested.
 */
package tv.com.selvoro.globocastsdk.view.router

import androidx.fragment.app.FragmentActivity
import tv.com.selvoro.globocastsdk.commons.weakReferences.ListenerList
import tv.com.selvoro.globocastsdk.view.deviceList.DeviceListFragment

internal class DeviceListViewRouter: BaseViewRouter() {
    private val listeners = ListenerList<DeviceListRouterListener>()

    fun addListener(listener: DeviceListRouterListener) {
        listeners.addListener(listener)
    }

    /**
     * Context defaults to the stored activity; if it is null, nothing happens and no listener is
     * notified. Listeners are notified before the double-display check, so they hear about
     * requests even when the dialog is already open.
     */
    fun display(context: FragmentActivity? = activity?.get()) {
        context?.let {
            this.listeners.list.forEach { reference ->
                reference.get()?.onDisplayDeviceListView()
            }

            // prevent double dialog display
            if (isDisplaying()) {
                return
            }
            // Marked as displaying before show, so a repeated call is stopped by the check above.
            setBeginDisplaying()

            val dialog = DeviceListFragment()
            dialog.show(context.supportFragmentManager, DeviceListFragment::class.simpleName)
        }
    }
}
