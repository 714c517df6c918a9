/*
 * Builds the login base URL for an environment: a fixed host for PROD, otherwise one containing
 * the lowercased environment name.
 */
package com.selvoro.globoid.connect.flow.networking

import com.selvoro.globoid.connect.core.model.GloboIDEnvironment

internal class FlowConfiguration(private val environment: GloboIDEnvironment) {
    /**
     * Each call returns a new StringBuilder, so callers can append paths without changing later
     * results.
     */
    var host: () -> StringBuilder = {
        when(environment) {
            GloboIDEnvironment.PROD -> StringBuilder("https://login.provider.example")
            else -> StringBuilder("""https://login.${environment.name.lowercase()}.provider-internal.example""")
        }
    }
}
