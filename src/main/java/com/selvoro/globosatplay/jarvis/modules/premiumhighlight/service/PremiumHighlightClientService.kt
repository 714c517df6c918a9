/*
 * Exposes premium highlight lookup by slug. It builds its client once from the shared Jarvis
 * client and scale, then forwards each request to it.
 */
package com.selvoro.globosatplay.jarvis.modules.premiumhighlight.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.premiumhighlight.client.PremiumHightlightClient
import com.selvoro.globosatplay.jarvis.modules.premiumhighlight.get.PremiumHighlightGetterQuery

class PremiumHighlightClientService(val jarvis: Jarvis) {
    private val premiumHighlightClient = PremiumHightlightClient(jarvis.client, jarvis.scale)

    /**
     * Returns whatever the client returns for the slug, including null, without changing it.
     */
    suspend fun getPremiumHighlight(slug: String): PremiumHighlightGetterQuery.PremiumHighlight? {
        return premiumHighlightClient.getPremiumHighlight(slug)
    }

}
