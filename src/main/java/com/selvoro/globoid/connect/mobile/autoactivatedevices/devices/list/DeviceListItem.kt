/*
 * One device row: an id, the displayed name and the code sent for activation.
 */
package com.selvoro.globoid.connect.mobile.autoactivatedevices.devices.list

data class DeviceListItem(
    val id: String,
    val deviceName: String,
    val userCode: String
)
