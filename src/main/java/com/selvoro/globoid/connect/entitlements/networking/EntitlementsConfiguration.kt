/*
 * Builds the entitlements endpoint URI for an environment: production gets a fixed host, and any
 * other environment gets a host containing its lowercased enum name.
 */
package com.selvoro.globoid.connect.entitlements.networking

import android.net.Uri

import com.selvoro.globoid.connect.core.model.GloboIDEnvironment

import java.util.Locale

class EntitlementsConfiguration(private val environment: GloboIDEnvironment) {

    /**
     * Returns a new StringBuilder on each call, so appending the path in entitlementsEndpoint
     * never grows a shared buffer; as a var it can be replaced.
     */
    var host: () -> StringBuilder = {
        when (environment) {
            GloboIDEnvironment.PROD -> StringBuilder("https://devices.id.example")
            else -> StringBuilder("https://devices.id.${environment.name.toLowerCase(Locale.ROOT)}.dev.example")
        }
    }

    fun entitlementsEndpoint(): Uri = Uri.parse(host().append("/api/v1/entitlements").toString())
}
