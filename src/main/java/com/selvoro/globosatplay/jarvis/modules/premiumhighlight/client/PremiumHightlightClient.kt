/*
 * Loads the premium highlight of a page by slug, sending the same scale-based image parameters
 * that the page query uses. Three cases throw a bare NullPointerException inside the try: missing
 * response data, a missing page or a missing premium highlight. That exception, like any other
 * failure, is wrapped in a plain Exception with the original as its cause. Cancellation is
 * rethrown untouched.
 */
package com.selvoro.globosatplay.jarvis.modules.premiumhighlight.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import java.util.concurrent.CancellationException
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.modules.offer.mapper.HighlightImageMapper
import com.selvoro.globosatplay.jarvis.modules.offer.mapper.HighlightLogoMapper
import com.selvoro.globosatplay.jarvis.modules.offer.mapper.HighlightOfferImageMapper
import com.selvoro.globosatplay.jarvis.modules.offer.mapper.PosterMapper
import com.selvoro.globosatplay.jarvis.modules.premiumhighlight.get.PremiumHighlightGetterQuery

class PremiumHightlightClient(private val client: ApolloClient, private val scale: Scale) {

    suspend fun getPremiumHighlight(slug: String): PremiumHighlightGetterQuery.PremiumHighlight =
        try {
            val query = buildPremiumHighlightQuery(slug)
            val response = client.query(query).await()
            val data = response.data ?: throw NullPointerException()
            data.page()?.premiumHighlight() ?: throw NullPointerException()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The bare NullPointerException thrown above has no message, so for missing data the
            // wrapper's message is the text "null". The cause still identifies the failure.
            throw Exception(e.message.toString(), e)
        }

    /**
     * Unlike the page query, no page type filter is set here.
     */
    private fun buildPremiumHighlightQuery(slug: String) =
        PremiumHighlightGetterQuery.builder()
            .id(slug)
            .highlightOfferImageMobileScales(HighlightOfferImageMapper.toMobile(scale))
            .highlightOfferImageTabletScales(HighlightOfferImageMapper.toTablet(scale))
            .highlightLogoMobileScales(HighlightLogoMapper.toMobile(scale))
            .highlightLogoTabletScales(HighlightLogoMapper.toTablet(scale))
            .highlightImageMobileScales(HighlightImageMapper.toMobile(scale))
            .highlightImageTabletScales(HighlightImageMapper.toTablet(scale))
            .posterMobileScales(PosterMapper.toMobile(scale))
            .posterTabletScales(PosterMapper.toTablet(scale))
            .build()

}
