/*
 * Holds one channel entry; id is its only non-null field, and componentType is mutable, defaulting
 * to null.
 */
package com.selvoro.globosatplay.offer_entity

data class OfferChannelResource(
    val id: String,
    val color: String?,
    val name: String?,
    val logo: String?,
    val trimmedLogo: String?,
    val pageIdentifier: String?,
    var componentType: ComponentType? = null,
    val page: Int?,
    val nextPage: Int?
) : OfferResource()
