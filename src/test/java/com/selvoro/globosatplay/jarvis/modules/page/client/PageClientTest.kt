/*
 * Reads the home page through PageClient and OfferClient from a ContentStandInClient server. It
 * checks the premium highlight and its fallback logo, the page's components in order, one offer
 * paged two at a time, continue watching, and the live offer's broadcasts for region SP.
 */
package com.selvoro.globosatplay.jarvis.modules.page.client

import com.selvoro.globosatplay.jarvis.ContentStandInClient
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.modules.offer.client.OfferClient
import com.selvoro.globosatplay.jarvis.modules.offer.get.offer.OfferGetterQuery
import com.selvoro.globosatplay.jarvis.modules.offer.get.pageOfferIds.PageOfferIdsGetterQuery
import com.selvoro.globosatplay.jarvis.type.PageComponentType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageClientTest {
    private val content = ContentStandInClient()

    @After
    fun stop() = content.standIn.stop()

    @Test
    fun theHomePageItsOffersAndHighlightsComeFromTheContentApi() = runBlocking {
        val page = PageClient(content.apollo, Scale.XHDPI).getPage("home")
        assertEquals("t-serie", page.premiumHighlight()!!.highlight()!!.contentId())
        assertEquals("https://images.example/highlight/h-promo/logo/X1_5.png", page.premiumHighlight()!!.fallbackHighlight()!!.logo()!!.mobile())

        val offers = OfferClient(content.apollo, Scale.XHDPI)
        val items = offers.getPageOfferIds("home")
        // The first component is the offer highlight, not an offer. Only the AsPageOffer entries
        // carry offer ids, and they are kept in page order.
        assertEquals(PageComponentType.OFFERHIGHLIGHT, (items[0] as PageOfferIdsGetterQuery.AsPageHighlight).componentType())
        assertEquals(listOf("o-titles", "o-videos", "o-continue", "o-channels", "lo-live"),
            items.filterIsInstance<PageOfferIdsGetterQuery.AsPageOffer>().map { it.offerId() })

        val titles = offers.getOffer("o-titles", 1, 2)
        assertEquals(listOf("A Série", "O Filme"), titles.items()!!.resources()!!.map { (it as OfferGetterQuery.AsTitle).headline() })
        // Page 1 of size 2 returns two titles, so nextPage points at 2.
        assertEquals(2, titles.items()!!.nextPage())

        val continueWatching = offers.getOfferContinueWatching(1, 15)!!
        // Continue watching lists video ids in the order the server keeps, not sorted by id.
        assertEquals(listOf("7004", "7002", "7007"), continueWatching.resources()!!.map { it.id() })

        val live = offers.getOfferBroadcast(1, 15, "lo-live", "SP")
        // The transmission ids of the live offer's broadcasts, in list order, for the first page
        // of 15.
        assertEquals(listOf(501, 502, 503), live.paginatedItems()!!.resources()!!.map { it.fragments().broadcastOfferFragment().transmissionId() })
        // the image on air at the phone's size for the density, as the rails show it
        assertEquals("https://images.example/onair/9001/X720.jpg", live.paginatedItems()!!.resources()!![0].fragments().broadcastOfferFragment().imageOnAir())
    }
}
