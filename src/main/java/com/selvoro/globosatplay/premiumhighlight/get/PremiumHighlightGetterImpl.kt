/*
 * Implements the getter by passing the slug straight to the injected service and returning its
 * result unchanged, including null.
 */
package com.selvoro.globosatplay.premiumhighlight.get

import com.selvoro.globosatplay.page_entity.PremiumHighlight
import com.selvoro.globosatplay.premiumhighlight.get.service.PremiumHighlightService

internal class PremiumHighlightGetterImpl(private val service: PremiumHighlightService):
        PremiumHighlightGetter {

    override suspend fun getPremiumHighlight(slug: String?): PremiumHighlight? = service.getPremiumHighlight(slug)

}
