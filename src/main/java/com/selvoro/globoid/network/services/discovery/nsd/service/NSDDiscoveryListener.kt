package com.selvoro.globoid.network.services.discovery.nsd.service

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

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
        // Found and lost services both go through a resolve, so NSDServiceImpl gets each as
        // onDeviceResolved and toggles that device on or off its list.
        nsdManager.resolveService(serviceInfo, NSDResolveListener(nsdServiceListener))
        // Blocks the callback thread for 500 ms so resolve requests are spaced out.
        Thread.sleep(500)
    }

    override fun onServiceLost(serviceInfo: NsdServiceInfo) {
        nsdManager.resolveService(serviceInfo, NSDResolveListener(nsdServiceListener))
        Thread.sleep(500)
    }

    companion object {
        private const val TAG = "NSDDiscoveryListener"
    }
}
