package com.selvoro.globoid.network.services.discovery.webos.service

/**
 * Searches the network for LG webOS TVs; implemented by WebOSDiscoveryImpl.
 */
interface WebOSDiscovery {
    fun beginDiscover()
    fun stopDiscover()
}
