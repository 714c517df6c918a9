/*
 * Contract for a payload that HorizonSender sends: its name, version and data map.
 */
package com.selvoro.video.player.horizon.client

interface HorizonSchema {
    val name: String
    val version: String
    val data: Map<String, Any>
}
