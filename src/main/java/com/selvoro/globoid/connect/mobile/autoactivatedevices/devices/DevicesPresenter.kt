/*
 * Links the device screen's view and interactor: it starts and stops discovery and picks which
 * view state to show from each device list update. An empty list keeps the loading state, and the
 * fragment's timer calls showTroubleshooting if no devices arrive. Screen views and the case where
 * no device is found are published as analytics events.
 */
package com.selvoro.globoid.connect.mobile.autoactivatedevices.devices

import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.globoid.connect.mobile.autoactivatedevices.devices.list.DeviceListItem

internal class DevicesPresenter(
    private val view: DevicesContracts.View,
    private val interactor: DevicesContracts.Interactor
) : DevicesContracts.Presenter, DevicesContracts.InteractorOutput {

    /**
     * Registering as output here means updates can reach the presenter as soon as it is
     * constructed.
     */
    init {
        this.interactor.output = this
    }

    override fun publishScreenViewEvent() {
        EventBus.publisher.publish(ScreenViewEventType.AUTO_ACTIVATE_DEVICE)
    }
    override fun start() {
        this.view.showLoading()
        this.interactor.startDevicesDiscovery()
    }

    override fun stop() {
        this.interactor.stopDevicesDiscovery()
    }

    override fun onDeviceListUpdated(deviceList: List<DeviceListItem>) {
        // An empty update calls showLoading again, which starts the troubleshooting countdown
        // again instead of showing an empty list.
        when (deviceList.isEmpty()) {
            true -> this.view.showLoading()
            false -> {
                // hideLoading cancels the timer before the list is shown and filled.
                this.view.hideLoading()
                this.view.showDevicesContainer()
                this.view.updateDevicesList(deviceList)
            }
        }
    }

    /**
     * Called from the fragment timer's onFinish; discovery keeps running, so a later non-empty
     * update can still switch to the list.
     */
    override fun showTroubleshooting() {
        this.view.hideLoading()
        this.view.showTroubleshootingContainer()
        EventBus.publisher.publish(HitEventType.AUTO_ACTIVATE_DEVICE_TV_NOT_FOUND)
    }
}
