/*
 * Turns a resolved network service into an NSDDevice for the Internal listener;
 * NSDDiscoveryListener makes one per found service and passes it to NsdManager.resolveService.
 */
package com.selvoro.globoid.network.services.discovery.nsd.service

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

import com.selvoro.globoid.network.services.discovery.nsd.model.NSDDevice

import timber.log.Timber

class NSDResolveListener(val nsdServiceListener: NSDServiceListener.Internal) : NsdManager.ResolveListener {

    // NsdManager.ResolveListener

    override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        // Only logged, so a service that fails to resolve never reaches the device list.
        Timber.d("${TAG}, Resolved failed on service ${serviceInfo.serviceName} : $errorCode")
    }

    override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
        val host = serviceInfo.host.toString()
        val port = serviceInfo.port
        val name = serviceInfo.serviceName
        val attributes = serviceInfo.attributes

        // In NSDServiceImpl this device is added, or removed if a device with its id is already
        // listed.
        val device = NSDDevice(host, port, name, attributes)
        nsdServiceListener.onDeviceResolved(device)
    }

    companion object {
        private const val TAG = "NsdResolveListener"
    }
}
