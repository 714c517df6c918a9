/*
 * Holds one broadcast entry as an offer resource; availableForSubscriber and trimmedImage default
 * to false, so every other field must be passed, even as null.
 */
package com.selvoro.globosatplay.offer_entity

data class OfferBroadcastResource(
    val availableForSubscriber: Boolean = false,
    val endTime: Long?,
    val broadcastId: String?,
    val idWithoutDVR: String?,
    val isLive: Boolean?,
    val channelLogo: String?,
    val startTime: Long?,
    val thumb: String?,
    val thumbFallback1: String?,
    val thumbFallback2: String?,
    val title: String?,
    val trimmedImage: Boolean = false,
    val mediaServiceId: Int?
) : OfferResource()
