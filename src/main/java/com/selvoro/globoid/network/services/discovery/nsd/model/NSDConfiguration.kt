package com.selvoro.globoid.network.services.discovery.nsd.model

/**
 * The DNS-SD service type that the TVs announce, e.g. "_example._tcp".
 */
class NSDConfiguration(val serviceType: String)
