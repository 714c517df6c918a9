/*
 * Fetches a premium highlight from the client service and converts the raw response with the
 * mapper.
 */
package com.selvoro.globosatplay.premiumhighlight.get.service

import com.selvoro.globosatplay.jarvis.modules.premiumhighlight.service.PremiumHighlightClientService
import com.selvoro.globosatplay.page_entity.PremiumHighlight
import com.selvoro.globosatplay.premiumhighlight.get.service.mapper.PremiumHighlightMapper

internal class PremiumHighlightServiceImpl (private val clientService: PremiumHighlightClientService,
                                   private val mapper: PremiumHighlightMapper):
        PremiumHighlightService {

    override suspend fun getPremiumHighlight(slug: String?): PremiumHighlight? {

        // A null slug is sent as an empty string, and a null client response skips the mapper and
        // returns null.
        clientService.getPremiumHighlight(slug.orEmpty()).run {
            return this?.let { mapper.map(it) }
        }
    }


}
