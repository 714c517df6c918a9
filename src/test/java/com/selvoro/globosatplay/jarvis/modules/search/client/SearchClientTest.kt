/*
 * Queries SearchClient against a ContentStandInClient server: videos and titles matched by
 * headline, with totals and paging, and top hits limited by count.
 */
package com.selvoro.globosatplay.jarvis.modules.search.client

import com.selvoro.globosatplay.jarvis.ContentStandInClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchClientTest {
    private val content = ContentStandInClient()

    @After
    fun stop() = content.standIn.stop()

    @Test
    fun videosAndTitlesAreFoundByTheirHeadline() = runBlocking {
        val client = SearchClient(content.apollo)

        val videos = client.getVideos("edição", 1, 2)
        // total counts all 13 matches, while page 1 of size 2 holds only two, so hasNextPage is
        // true.
        assertEquals(13, videos.total())
        assertEquals(true, videos.hasNextPage())
        assertEquals(listOf("Edição de segunda", "Edição de terça"), videos.resources()!!.map { it.fragments().searchVideoFragment().headline() })

        assertEquals(listOf("A Série"), client.getTitles("série", 1, 10).resources()!!.map { it.fragments().searchTitleFragment().headline() })
        // A query that matches nothing yields a total of zero.
        assertEquals(0, client.getTitles("nada", 1, 10).total())
        assertEquals(2, client.getTopHits(2).resources()!!.size)
    }
}
