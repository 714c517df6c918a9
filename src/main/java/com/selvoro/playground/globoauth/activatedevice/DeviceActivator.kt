/*
 * Contract for activating a device asynchronously, with a Factory that builds implementations.
 */
package com.selvoro.playground.globoauth.activatedevice

interface DeviceActivator {
    fun activateDevice(callback: DeviceActivatorCallback)

    interface Factory {
        fun make(): DeviceActivator
    }
}
