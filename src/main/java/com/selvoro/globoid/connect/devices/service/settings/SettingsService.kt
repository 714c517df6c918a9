/*
 * Declares an asynchronous settings fetch that reports either the parsed Settings or a failure
 * through a callback.
 */
package com.selvoro.globoid.connect.devices.service.settings

import com.selvoro.globoid.connect.devices.service.settings.response.Settings

internal interface SettingsService {
    fun fetch(callback: (Result<Settings>) -> Unit)
}
