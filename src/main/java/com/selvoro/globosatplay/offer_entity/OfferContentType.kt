/*
 * Enumerates the content kinds an Offer declares through its contentType field.
 */
package com.selvoro.globosatplay.offer_entity

enum class OfferContentType {
    VIDEO, TITLE, SIMULCAST, PROMOTIONAL, CHANNEL, BROADCAST, UNKNOWN
}
