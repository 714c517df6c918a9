/*
 * Builds the gsatmulti base URL for an environment: a fixed host for PROD, otherwise one
 * containing the lowercased environment name.
 */
package com.selvoro.globoid.connect.gsatmulti.networking

import com.selvoro.globoid.connect.core.model.GloboIDEnvironment

internal class GsatMultiConfiguration(private val environment: GloboIDEnvironment) {
    /**
     * Each call returns a new StringBuilder, so appending to one result never affects the next.
     */
    var host: () -> StringBuilder = {
        when(environment) {
            GloboIDEnvironment.PROD -> StringBuilder("https://gsatmulti.provider.example")
            else -> StringBuilder("""https://gsatmulti.${environment.name.lowercase()}.provider-internal.example""")
        }
    }
}
