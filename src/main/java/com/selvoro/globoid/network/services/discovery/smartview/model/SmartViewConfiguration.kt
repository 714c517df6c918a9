package com.selvoro.globoid.network.services.discovery.smartview.model

/**
 * The Smart View TV application to connect to, its channel, and the message event on which it
 * sends its device data.
 */
class SmartViewConfiguration(
    val appId: String,
    val channelId: String,
    val event: String
)
