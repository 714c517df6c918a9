/*
 * Each provide() call returns a new ActivateDeviceServiceImpl for the stored Context, using the
 * default global settings.
 */
package com.selvoro.globoid.connect.externaluseragentauth.activatedevice

import android.content.Context

internal class ActivateDeviceServiceProvider(private val context: Context) {

    fun provide(): ActivateDeviceService {
        return ActivateDeviceServiceImpl(context)
    }
}
