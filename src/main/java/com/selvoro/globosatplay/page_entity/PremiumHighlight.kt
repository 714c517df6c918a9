/*
 * Value pairing a required ComponentType with call-to-action text and a Highlight, alongside
 * fallback text, a fallback id and a fallback Highlight.
 */
package com.selvoro.globosatplay.page_entity

import com.selvoro.globosatplay.offer_entity.ComponentType

data class PremiumHighlight(
    val callText: String? = null,
    val headline: String? = null,
    val fallbackCallText: String? = null,
    val componentType: ComponentType,
    val highlight: Highlight? = null,
    val fallbackHighLightId: String? = null,
    val fallbackHighlight: Highlight? = null
)
