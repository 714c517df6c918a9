/*
 * Groups the environment and client ID that configure attribute calls.
 */
package com.selvoro.globoid.connect.attributes.model

import com.selvoro.globoid.connect.core.model.GloboIDEnvironment

data class GloboIDAttributesSettings(
    val environment: GloboIDEnvironment,
    val clientID: String,
)
