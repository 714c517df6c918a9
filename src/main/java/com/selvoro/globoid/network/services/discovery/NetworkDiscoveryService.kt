package com.selvoro.globoid.network.services.discovery

import com.selvoro.globoid.network.services.discovery.nsd.model.NSDConfiguration
import com.selvoro.globoid.network.services.discovery.smartview.model.SmartViewConfiguration
import com.selvoro.globoid.network.services.discovery.webos.model.LGConfiguration

/**
 * Starts and stops each kind of TV discovery: NSD, Samsung Smart View and LG webOS.
 */
interface NetworkDiscoveryService {
    fun startNSDDiscovery(configuration: NSDConfiguration)
    fun startSmartViewDiscovery(configuration: SmartViewConfiguration)
    fun startWebOSViewDiscovery(configuration: LGConfiguration)
    fun stopNSDDiscovery()
    fun stopSmartViewDiscovery()
    fun stopWebOSViewDiscovery()
}
