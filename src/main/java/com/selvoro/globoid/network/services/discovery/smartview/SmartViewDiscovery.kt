/*
 * Starts Smart View device discovery and stops it again.
 */
package com.selvoro.globoid.network.services.discovery.smartview

interface SmartViewDiscovery {
    fun beginDiscover()
    fun stopDiscover()
}
