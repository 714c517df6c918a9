package com.selvoro.globoid.network.services.discovery.webos.model

/**
 * Turns LG webOS discovery on when set in the library's configuration.
 */
class LGConfiguration
