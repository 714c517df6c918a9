/*
 * Holds the single shared GloboIdConnectSettings instance. initialize must run before anything
 * reads globoIdSettings, and each later call replaces the settings but keeps the existing device
 * token.
 */
package com.selvoro.globoid.connect.core

import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings

object GloboIdSettingsInstance {
    internal lateinit var globoIdSettings: GloboIdConnectSettings

    private val isInitialized: Boolean
        get() {
            return ::globoIdSettings.isInitialized
        }

    fun initialize(globoIdSettings: GloboIdConnectSettings) {
        if (GloboIdSettingsInstance.isInitialized) {
            // Carry the device token over to the new settings
            val deviceToken = GloboIdSettingsInstance.globoIdSettings.deviceToken
            GloboIdSettingsInstance.globoIdSettings = globoIdSettings
            // The old token overwrites whatever device token the incoming settings object carried.
            GloboIdSettingsInstance.globoIdSettings.deviceToken = deviceToken
        } else {
            GloboIdSettingsInstance.globoIdSettings = globoIdSettings
        }
    }
}
