package com.selvoro.globoid.network.services.discovery.contracts.model

/**
 * A TV found by one of the discovery services: its id, and what it announces (its name, the user
 * code to activate it with ...).
 */
interface Device {
    val id: String
    val properties: Map<String, String>
}
