/*
 * Declares the contracts for device discovery: the presenter drives the view, while the interactor
 * starts and stops discovery and reports each new device list to its output.
 */
package com.selvoro.globoid.connect.mobile.autoactivatedevices.devices

import com.selvoro.globoid.connect.mobile.autoactivatedevices.devices.list.DeviceListItem
import com.selvoro.globoid.connect.mobile.common.BaseView

interface DevicesContracts {
    interface View: BaseView<Presenter> {
        fun showLoading()
        fun hideLoading()
        fun updateDevicesList(devices: List<DeviceListItem>)
        fun showDevicesContainer()
        fun showTroubleshootingContainer()
    }

    interface Presenter {
        fun start()
        fun stop()
        fun publishScreenViewEvent()
        fun showTroubleshooting()
    }

    interface Interactor {

        /**
         * Nullable, so discovery results reach no one until an output is assigned.
         */
        var output: InteractorOutput?

        fun startDevicesDiscovery()
        fun stopDevicesDiscovery()
    }

    /**
     * Kept apart from View; it only signals a device activation that succeeded.
     */
    interface Listener {
        fun onActivateDeviceSuccess()
    }

    interface InteractorOutput {
        fun onDeviceListUpdated(deviceList: List<DeviceListItem>)
    }
}
