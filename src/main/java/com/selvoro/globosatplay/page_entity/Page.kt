/*
 * Mutable holder for a page's premium highlight and offer list, both initially null.
 */
package com.selvoro.globosatplay.page_entity

import com.selvoro.globosatplay.offer_entity.OfferItem

data class Page(
    var premiumHighlight: PremiumHighlight? = null,
    var offerList: List<OfferItem>? = null
)
