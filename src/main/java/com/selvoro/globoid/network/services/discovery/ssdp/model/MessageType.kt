package com.selvoro.globoid.network.services.discovery.ssdp.model

/**
 * The SSDP message a Receiver was read from: a NOTIFY announcement or a response to a search.
 */
enum class MessageType {
    NOTIFY,
    SEARCH_RESPONSE
}
