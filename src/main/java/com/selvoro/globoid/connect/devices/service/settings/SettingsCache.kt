/*
 * Holds the Settings shared across the process once fetched; check isInitialized first, since
 * reading settings before it is assigned throws.
 */
package com.selvoro.globoid.connect.devices.service.settings

import com.selvoro.globoid.connect.devices.service.settings.response.Settings

internal object SettingsCache {

    internal lateinit var settings: Settings

    val isInitialized: Boolean
        get() = ::settings.isInitialized
}
