/*
 * Fetches offer data over GraphQL through an Apollo client: page offer ids, single offers (with or
 * without paging), home highlights, continue-watching videos and localized broadcast offers. Each
 * public suspend method builds its query with a private builder, awaits the Apollo call, and then
 * walks the response data down to the one object it returns. The image-scale arguments the
 * builders pass all come from the single Scale held by the instance, mapped per image kind and per
 * form factor. Coroutine cancellation is rethrown unchanged, while any other failure, including a
 * missing field or a failed cast, is rethrown as a plain Exception carrying only the original
 * message text.
 */
package com.selvoro.globosatplay.jarvis.modules.offer.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.fragment.LocalizedOfferBroadcast
import com.selvoro.globosatplay.jarvis.modules.PosterScaleMapper
import com.selvoro.globosatplay.jarvis.modules.broadcast.mapper.ImageOnAirMapper
import com.selvoro.globosatplay.jarvis.modules.broadcast.mapper.TrimmedLogoMapper
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.HomeHighlightsGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.OfferBroadcastQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.OfferContinueWatcherGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.OfferGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.pageOfferIds.PageOfferIdsGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.mapper.HighlightImageMapper
import com.selvoro.globosatplay.jarvis.modules.offer.mapper.HighlightLogoMapper
import com.selvoro.globosatplay.jarvis.modules.offer.mapper.HighlightOfferImageMapper
import com.selvoro.globosatplay.jarvis.modules.offer.mapper.PosterMapper
import java.util.concurrent.CancellationException

/**
 * Both constructor values are shared by every method, so all queries from one instance request
 * images at the same scale.
 */
internal class OfferClient(private val client: ApolloClient, private val scale: Scale) {
    suspend fun getPageOfferIds(slug: String): List<PageOfferIdsGetterQuery.OfferItem> {
        try {
            val query = buildPageOfferIdsQuery(slug)
            val call = client.query(query).await()
            // A null at any step (data, page or offerItems) becomes a NullPointerException, which
            // the generic catch below turns into an Exception; an empty list is returned as is.
            return call.data?.page()?.offerItems() ?: throw NullPointerException()
        } catch (e: CancellationException) {
            // This catch must stay ahead of the generic one, or cancelling the calling coroutine
            // would surface as an ordinary failure instead of stopping it.
            throw e
        } catch (e: Exception) {
            // Type, cause and stack trace are dropped; a message-less exception such as the bare
            // NullPointerException above yields the text "null", because the nullable message is
            // turned into a string.
            throw Exception(e.message.toString())
        }
    }

    /**
     * Asks for eight scale lists: three highlight image kinds plus the poster, each at mobile and
     * tablet size.
     */
    private fun buildPageOfferIdsQuery(slug: String): PageOfferIdsGetterQuery {
        return PageOfferIdsGetterQuery
                .builder()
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

    suspend fun getOffer(id: String): OfferGetterQuery.AsOffer {
        try {
            val query = buildOfferQuery(id)
            val call = client.query(query).await()
            // A null data fails on the non-null assertion, and a null or non-AsOffer genericOffer
            // fails the cast; both end up rethrown as a plain Exception.
            return call.data!!.genericOffer() as OfferGetterQuery.AsOffer
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw Exception(e.message.toString())
        }
    }

    /**
     * Same extraction as the one-argument overload, with page and perPage forwarded unchecked to
     * the query.
     */
    suspend fun getOffer(id: String, page: Int, perPage: Int): OfferGetterQuery.AsOffer {
        try {
            val query = buildOfferQuery(id, page, perPage)
            val call = client.query(query).await()
            return call.data!!.genericOffer() as OfferGetterQuery.AsOffer
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw Exception(e.message.toString())
        }
    }

    suspend fun getHighlight(id: String): HomeHighlightsGetterQuery.Highlight {
        try {
            val query = buildHighlightQuery(id)
            val call = client.query(query).await()
            // Only a null data or highlight is treated as failure here.
            return call.data?.highlight() ?: throw NullPointerException()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw Exception(e.message.toString())
        }
    }

    suspend fun getOfferContinueWatching(page: Int, perPage: Int): OfferContinueWatcherGetterQuery.MyLastWatchedVideos? {
        try {
            val query = buildOfferContinueWatchingQuery(page, perPage)
            val call = client.query(query).await()
            // Data and user must be present or the call fails, but a null myLastWatchedVideos is
            // passed on to the caller, hence the nullable return type.
            return call.data!!.user()!!.myLastWatchedVideos()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw Exception(e.message.toString())
        }
    }

    suspend fun getOfferBroadcast(page: Int, perPage: Int, id: String, affiliateCode: String): LocalizedOfferBroadcast {
        try {
            val query = buildLocalizedOfferQuery(page, perPage, id, affiliateCode)
            val call = client.query(query).await()
            // Reaches the LocalizedOfferBroadcast fragment through localizedOffer and fragments; a
            // null anywhere on that chain fails the call.
            return call.data?.localizedOffer()?.fragments()?.localizedOfferBroadcast() ?: throw NullPointerException()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw Exception(e.message.toString())
        }
    }

    /**
     * Posters here are mapped with PosterScaleMapper, whereas the page-offer query maps them with
     * PosterMapper.
     */
    private fun buildOfferQuery(id: String):
            OfferGetterQuery = OfferGetterQuery
            .builder()
            .id(id)
            .posterMobileScales(PosterScaleMapper.fromMobile(scale))
            .posterTabletScales(PosterScaleMapper.fromTablet(scale))
            .build()

    private fun buildOfferQuery(id: String, page: Int, perPage: Int):
            OfferGetterQuery = OfferGetterQuery
            .builder()
            .id(id)
            .perPage(perPage)
            .page(page)
            .posterMobileScales(PosterScaleMapper.fromMobile(scale))
            .posterTabletScales(PosterScaleMapper.fromTablet(scale))
            .build()

    /**
     * Requests the same six highlight scales as the page-offer query, without the poster scales.
     */
    private fun buildHighlightQuery(id: String): HomeHighlightsGetterQuery {
        return HomeHighlightsGetterQuery
                .builder()
                .id(id)
                .highlightOfferImageMobileScales(HighlightOfferImageMapper.toMobile(scale))
                .highlightOfferImageTabletScales(HighlightOfferImageMapper.toTablet(scale))
                .highlightLogoMobileScales(HighlightLogoMapper.toMobile(scale))
                .highlightLogoTabletScales(HighlightLogoMapper.toTablet(scale))
                .highlightImageMobileScales(HighlightImageMapper.toMobile(scale))
                .highlightImageTabletScales(HighlightImageMapper.toTablet(scale))
                .build()
    }

    /**
     * Sends no image scales, only the paging values.
     */
    private fun buildOfferContinueWatchingQuery(page: Int, perPage: Int):
            OfferContinueWatcherGetterQuery = OfferContinueWatcherGetterQuery
            .builder()
            .page(page)
            .perPage(perPage)
            .build()

    /**
     * The trimmed logo uses one scale mapping with no mobile/tablet split, and affiliateCode is
     * passed through unchanged.
     */
    private fun buildLocalizedOfferQuery(page: Int, perPage: Int, id: String, affiliateCode: String):
            OfferBroadcastQuery = OfferBroadcastQuery
            .builder()
            .id(id)
            .broadcastChannelTrimmedLogoScales(TrimmedLogoMapper.from(scale))
            // The query takes a single image-on-air scale: the mobile one, as the offer mapper
            // also reads the broadcasts' mobile cover.
            .broadcastImageOnAirScales(ImageOnAirMapper.toMobile(scale))
            .page(page)
            .perPage(perPage)
            .affiliateCode(affiliateCode)
            .build()
}
