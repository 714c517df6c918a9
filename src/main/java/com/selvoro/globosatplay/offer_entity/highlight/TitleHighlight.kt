/*
 * Highlight variant for a title, adding headline and logo fields as PromotionalHighlight does,
 * plus the title's type and id.
 */
package com.selvoro.globosatplay.offer_entity.highlight

import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.OfferContentType
import com.selvoro.globosatplay.titleentity.TitleType

class TitleHighlight(

        override val id: String,
        override val backgroundImageMobile: String?,
        override val backgroundImageTabletPortrait: String?,
        override val contentType: OfferContentType,
        override val componentType: ComponentType,
        override var callText: String?,
        val headlineText: String?,
        val logoImageMobile: String?,
        val logoImageTabletPortrait: String?,
        val titleType: TitleType,
        val titleId: String?

) : Highlight(id, backgroundImageMobile, backgroundImageTabletPortrait, contentType, componentType, callText)
