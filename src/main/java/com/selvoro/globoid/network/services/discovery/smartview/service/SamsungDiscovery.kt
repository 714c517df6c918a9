package com.selvoro.globoid.network.services.discovery.smartview.service

/**
 * Searches the network for Samsung TVs; implemented by SamsungDiscoveryImpl.
 */
interface SamsungDiscovery {
    fun beginDiscover()
    fun stopDiscover()
}
