/*
 * Starts discovery for a given service type and stops it again.
 */
package com.selvoro.globoid.network.services.discovery.nsd.service

interface NSDService {
    fun startDiscovery(serviceType: String)
    fun stopDiscovery()
}
