/*
 * Builds metrics endpoint URIs from a host chosen by environment. Production has its own domain,
 * and other environments embed their lowercased environment name.
 */
package com.selvoro.globoid.connect.analytics.metrics.networking

import android.net.Uri
import com.selvoro.globoid.connect.core.model.GloboIDEnvironment

internal class MetricsConfiguration(environment: GloboIDEnvironment) {

    /**
     * The lambda returns a fresh StringBuilder on each call, so appending a path never carries
     * over into the next endpoint. Being a var, it can also be replaced.
     */
    var host: () -> StringBuilder =
        when (environment) {
            GloboIDEnvironment.PROD -> {
                { StringBuilder("https://metrics.globoid.selvoro.com") }
            }
            else -> {
                { StringBuilder("https://metrics.globoid.${environment.name.lowercase()}.globoi.com") }
            }
        }

    fun createSessionEndoint(): Uri {
        return Uri.parse(host().append("/track").toString())
    }

    fun fetchEventsEndpoint(sessionID: String): Uri {
        return Uri.parse(host().append("/track/$sessionID/events").toString())
    }
}
