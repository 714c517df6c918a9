package com.selvoro.globoid.network.services.discovery.smartview.service

import com.samsung.multiscreen.Service

/**
 * The TV application on one Samsung TV; implemented by SamsungApplicationImpl.
 */
interface SamsungApplication {
    var listener: SamsungApplicationListener?

    fun connect(service: Service)
    fun disconnect()
}
