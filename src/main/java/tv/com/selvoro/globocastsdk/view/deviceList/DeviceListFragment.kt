package tv.com.selvoro.globocastsdk.view.deviceList

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.lang.ref.WeakReference
import tv.com.selvoro.globocastsdk.R
import tv.com.selvoro.globocastsdk.api.models.GlobocastError
import tv.com.selvoro.globocastsdk.commons.extensions.runOnUI
import tv.com.selvoro.globocastsdk.core.Sdk
import tv.com.selvoro.globocastsdk.core.deviceService.Device
import tv.com.selvoro.globocastsdk.view.router.GlobocastViewRouter

/**
 * The list of devices found; choosing one connects to it (the dialog then closes), and the
 * connected device can be disconnected.
 */
internal class DeviceListFragment : DialogFragment(), DeviceListInteractor.Listener {
    private var interactor: DeviceListInteractor? = null
    private var adapter: ArrayAdapter<String>? = null
    private var devices: List<Device> = emptyList()
    private var connectedDevice: Device? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.select_dialog_item)
        this.adapter = adapter
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.globocast_device_list_title)
            .setAdapter(adapter) { _, which -> devices.getOrNull(which)?.let { interactor?.connect(it) } }
            .setNegativeButton(R.string.globocast_device_list_disconnect) { _, _ -> interactor?.disconnect() }
            .create()
        interactor = DeviceListInteractor(Sdk.connector, Sdk.discover).also {
            it.listener = WeakReference(this)
            it.requestConnectedDevice()
            it.requestDeviceList()
        }
        return dialog
    }

    override fun onDestroy() {
        interactor?.onDestroy()
        interactor = null
        GlobocastViewRouter.shared.deviceListRouter.setEndDisplaying()
        super.onDestroy()
    }

    override fun onProvideDevices(devices: List<Device>) {
        runOnUI {
            this.devices = devices
            adapter?.apply {
                clear()
                addAll(devices.map { if (it == connectedDevice) getString(R.string.globocast_device_connected, it.name) else it.name })
            }
        }
    }

    override fun onUpdatedConnectedDeviceInfo(device: Device?) {
        connectedDevice = device
        interactor?.requestDeviceList()
    }

    override fun onConnectionStarted(device: Device) {
        onUpdatedConnectedDeviceInfo(device)
    }

    override fun onConnectionStopped(device: Device?, error: GlobocastError?) {
        onUpdatedConnectedDeviceInfo(null)
    }
}
