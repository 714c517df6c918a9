/*
 * Holds one parsed SSDP message: id, lifetime, types and properties.
 */
package com.selvoro.globoid.network.services.discovery.ssdp.model

import java.util.Date

data class Receiver(
    val id: String,
    val lifeSpawn: Long,
    val messageType: MessageType,
    val serviceType: String,
    val serviceSubType: String,
    val properties: Map<String, String>
) {

    /**
     * Epoch milliseconds fixed at construction; lifeSpawn 1800 adds 1,800,000.
     */
    val expirationDate: Long = (Date().time + (lifeSpawn * 1000))

}
