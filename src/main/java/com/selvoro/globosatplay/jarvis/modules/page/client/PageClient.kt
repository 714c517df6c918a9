/*
 * Loads a page by slug through Apollo. The query is fixed to the HOME page type and carries image
 * size parameters for highlights, logos and posters. Each size comes from the configured Scale
 * through a mobile mapper and a tablet mapper. getPage builds the query, awaits the response and
 * unwraps both data and page. Apollo failures and missing fields both come out as IOException, so
 * callers deal with one exception type.
 */
package com.selvoro.globosatplay.jarvis.modules.page.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.coroutines.await
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.modules.offer.mapper.HighlightImageMapper
import com.selvoro.globosatplay.jarvis.modules.offer.mapper.HighlightLogoMapper
import com.selvoro.globosatplay.jarvis.modules.offer.mapper.HighlightOfferImageMapper
import com.selvoro.globosatplay.jarvis.modules.offer.mapper.PosterMapper
import com.selvoro.globosatplay.jarvis.modules.page.get.page.PageGetterQuery
import com.selvoro.globosatplay.jarvis.type.PageType
import java.io.IOException

class PageClient(private val client: ApolloClient, private val scale: Scale) {

    suspend fun getPage(slug: String): PageGetterQuery.Page =
        try {
            val query = buildPageGetterQuery(slug = slug)
            val response = client.query(query).await()
            // If data or page is absent, the !! operators throw NullPointerException. The catch
            // below turns that into IOException("null fields").
            response.data!!.page()!!
        } catch (e: ApolloException) {
            // Only the message text is kept, and the ApolloException is not attached as the cause.
            // A null message becomes the text "null".
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }

    /**
     * Every size argument comes from the same scale, so mobile and tablet variants stay consistent
     * for one client.
     */
    private fun buildPageGetterQuery(slug: String) =
        PageGetterQuery.builder()
            .id(slug)
            .filter(PageType.HOME)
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
