/*
 * Highlight variant with a tablet-landscape background image, a slug and a scale, passing the
 * shared fields up to Highlight.
 */
package com.selvoro.globosatplay.offer_entity.highlight

import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.OfferContentType

class SimulcastHighlight(

        override val id: String,
        override val backgroundImageMobile: String?,
        override val backgroundImageTabletPortrait: String?,
        val backgroundImageTabletLandscape: String?,
        override val contentType: OfferContentType,
        override val componentType: ComponentType,
        override var callText: String?,
        val slug: String?,
        val scale: String? = "explore"

) : Highlight(id, backgroundImageMobile, backgroundImageTabletPortrait, contentType, componentType, callText)
