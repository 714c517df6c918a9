/*
 * Holds one title's id, headline, type and poster as an OfferResource subtype.
 */
package com.selvoro.globosatplay.offer_entity

import com.selvoro.globosatplay.titleentity.TitleType

data class OfferTitleResource(
    val titleId: String,
    val headline: String,
    val type: TitleType,
    val poster: String
) : OfferResource()
