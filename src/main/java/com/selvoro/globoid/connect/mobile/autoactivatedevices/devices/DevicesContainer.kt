/*
 * Wires the device discovery screen: it builds a DevicesInteractor from the context, the
 * NsdManager and the global configuration, and hands it with the view to a new DevicesPresenter.
 */
package com.selvoro.globoid.connect.mobile.autoactivatedevices.devices

import android.content.Context
import android.net.nsd.NsdManager

import com.selvoro.globoid.connect.mobile.configuration.ConfigurationInstance

class DevicesContainer(
    val view: DevicesContracts.View,
    val context: Context,
    private val nsdManager: NsdManager
) {
    /**
     * Built once at construction, so each container has exactly one presenter and one interactor.
     */
    val presenter: DevicesContracts.Presenter = DevicesPresenter(
        view = view,
        interactor = provideDevicesInteractor()
    )

    private fun provideDevicesInteractor(): DevicesContracts.Interactor {
        return DevicesInteractor(
            context,
            nsdManager,
            ConfigurationInstance.configuration
        )
    }
}
