/*
 * Builds a new AutoActivateDeviceServiceImpl on the stored Context at every provide call.
 */
package com.selvoro.globoid.connect.externaluseragentauth.autoactivatedevice

import android.content.Context

internal class AutoActivateDeviceServiceProvider(private val context: Context) {

    fun provide(): AutoActivateDeviceService {
        return AutoActivateDeviceServiceImpl(context)
    }
}
