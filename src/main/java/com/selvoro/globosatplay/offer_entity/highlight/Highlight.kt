/*
 * Base offer item holding the image, content-type, component-type and call-text fields shared by
 * the highlight subclasses, which override them.
 */
package com.selvoro.globosatplay.offer_entity.highlight

import com.selvoro.globosatplay.offer_entity.ComponentType
import com.selvoro.globosatplay.offer_entity.OfferContentType
import com.selvoro.globosatplay.offer_entity.OfferItem

open class Highlight(

        open val id: String?,
        open val backgroundImageMobile: String?,
        open val backgroundImageTabletPortrait: String?,
        open val contentType: OfferContentType,
        open val componentType: ComponentType,
        open var callText: String?

) : OfferItem()
