package com.selvoro.globoid.network.services.discovery.nsd.service

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

import com.selvoro.globoid.network.services.discovery.nsd.model.NSDDevice

import timber.log.Timber

class NSDDiscoveryListener(
    private val nsdManager: NsdManager,
    private val nsdServiceListener: NSDServiceListener.Internal
) : NsdManager.DiscoveryListener {

    // NsdManager.DiscoveryListener

    override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
        nsdServiceListener.onDiscoveryFailed()
    }

    override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
        Timber.d("$TAG, Discovery stop failed: Error code:$errorCode")
        nsdManager.stopServiceDiscovery(this)
    }

    override fun onDiscoveryStarted(serviceType: String?) {
        Timber.d("$TAG, Discovery started to type: $serviceType")
    }

    override fun onDiscoveryStopped(serviceType: String?) {
        Timber.d("$TAG, Discovery stopped to type: $serviceType")
    }

    override fun onServiceFound(serviceInfo: NsdServiceInfo) {
        // Found services go through a resolve and lost ones straight to NSDServiceImpl, which gets
        // each as onDeviceResolved and toggles that device on or off its list.
        nsdManager.resolveService(serviceInfo, NSDResolveListener(nsdServiceListener))
        // Blocks the callback thread for 500 ms so resolve requests are spaced out.
        Thread.sleep(500)
    }

    override fun onServiceLost(serviceInfo: NsdServiceInfo) {
        // A service that has left cannot be resolved any more; its name is what the list knows it by.
        nsdServiceListener.onDeviceResolved(NSDDevice("${serviceInfo.host}", serviceInfo.port, serviceInfo.serviceName, serviceInfo.attributes))
        Thread.sleep(500)
    }

    companion object {
        private const val TAG = "NSDDiscoveryListener"
    }
}
