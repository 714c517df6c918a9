/*
 * Carries the product label that the host app passes in GloboIdConnectSettings.
 */
package com.selvoro.globoid.connect.core.model

data class GloboIdProductSettings(
    val productLabel: String
)
