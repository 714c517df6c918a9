/*
 * Walks one series through the content API on a ContentStandInClient server. TitleDetailsClient
 * gives its type and countries, and SeasonClient gives its seasons. The first season's id then
 * feeds VideoClient's paged episode request, and VideoClient also fetches one episode by id.
 */
package com.selvoro.globosatplay.jarvis.modules.video.client

import com.selvoro.globosatplay.jarvis.ContentStandInClient
import com.selvoro.globosatplay.jarvis.modules.season.client.SeasonClient
import com.selvoro.globosatplay.jarvis.modules.title_details.client.TitleDetailsClient
import com.selvoro.globosatplay.jarvis.type.TitleType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoClientTest {
    private val content = ContentStandInClient()

    @After
    fun stop() = content.standIn.stop()

    @Test
    fun aSeriesSeasonsEpisodesAndDetailsComeFromTheContentApi() = runBlocking {
        val title = TitleDetailsClient(content.apollo).getTitle("t-serie")
        assertEquals(TitleType.SERIE, title.type())
        assertEquals(listOf("Brasil", "Portugal"), title.countries())

        val seasons = SeasonClient(content.apollo).getSeason("t-serie", 1, 10)
        // Pairs of season number and episode count: season 1 has two episodes, season 2 has one.
        assertEquals(listOf(1 to 2, 2 to 1), seasons.map { it.number() to it.totalEpisodes() })

        val firstPage = VideoClient(content.apollo).getSeasonVideos("t-serie", seasons[0].id(), 1, 1)!!
        assertEquals(true, firstPage.hasNextPage())
        // Page 1 of size 1, out of two episodes, so a next page exists and it is 2.
        assertEquals(2, firstPage.nextPage())
        assertEquals("Piloto", firstPage.resources()!!.single().video().fragments().videoFragment().headline())

        val episode = VideoClient(content.apollo).getEpisode("7004")
        assertEquals(2, episode.number())
        assertEquals("s-1", episode.seasonId())
        assertEquals("A Série", episode.video().fragments().videoFragment().title().headline())
    }
}
