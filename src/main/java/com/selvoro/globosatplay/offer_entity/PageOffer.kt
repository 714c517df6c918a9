/*
 * Describes a titled page section with its component type and a flag for navigation.
 */
package com.selvoro.globosatplay.offer_entity

data class PageOffer(
    val id: String,
    val title: String,
    val hasNavigation: Boolean,
    val componentType: ComponentType
) : PageOfferItem()
