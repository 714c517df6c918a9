/*
 * Enumerates the layout kinds stored in the componentType fields of Offer and
 * OfferChannelResource.
 */
package com.selvoro.globosatplay.offer_entity

enum class ComponentType {
    CONTINUEWATCHING, TAKEOVER, POSTER, THUMB, OFFERHIGHLIGHT, PREMIUMHIGHLIGHT, CHANNELSLOGO, BROADCASTTHUMB, UNKNOWN
}
