/*
 * Highlight variant that adds a headline and per-device logo images, forwarding the shared fields
 * to the Highlight constructor.
 */
package com.selvoro.globosatplay.offer_entity.highlight

import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.OfferContentType

class PromotionalHighlight(

        override val id: String,
        override val backgroundImageMobile: String?,
        override val backgroundImageTabletPortrait: String?,
        override val contentType: OfferContentType,
        override val componentType: ComponentType,
        override var callText: String?,
        val headlineText: String?,
        val logoImageMobile: String?,
        val logoImageTabletPortrait: String?

) : Highlight(id, backgroundImageMobile, backgroundImageTabletPortrait, contentType, componentType, callText)
