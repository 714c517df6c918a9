/*
 * Describes a highlighted page entry in which every text and image field may be null, while
 * componentType and contentType are required.
 */
package com.selvoro.globosatplay.offer_entity

data class PageHighlight(
    val id: String,
    val contentId: String?,
    val calltext: String?,
    val headlineText: String?,
    val headlineImage: String?,
    val logo: String?,
    val offerImage: String?,
    val componentType: ComponentType,
    val contentType: OfferContentType
) : PageOfferItem()
