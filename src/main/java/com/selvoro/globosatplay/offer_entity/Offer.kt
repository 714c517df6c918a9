/*
 * Holds one offer row with its resources and paging; componentType is mutable and starts null
 * unless given.
 */
package com.selvoro.globosatplay.offer_entity

data class Offer(
    val id: String,
    val contentType: OfferContentType,
    val offerResourceList: List<OfferResource>,
    val page: Int,
    val nextPage: Int?,
    val perPage: Int?,
    val title: String,
    val hasSeeAll: Boolean,
    var componentType: ComponentType? = null
) : OfferItem()
