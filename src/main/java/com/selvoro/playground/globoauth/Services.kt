/*
 * Holds the configured service ids; ottServiceIds defaults to null when omitted.
 */
package com.selvoro.playground.globoauth

data class Services(
    val freeServiceId: String,
    val providerServiceId: String,
    val ottServiceIds: Map<String, String>? = null
)
