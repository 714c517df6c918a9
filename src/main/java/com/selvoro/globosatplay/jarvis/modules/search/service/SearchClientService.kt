/*
 * Wraps a SearchClient built on the Jarvis instance's client. It forwards top-hits, title and
 * video search calls to that client unchanged, and returns its results or exceptions as they come.
 */
package com.selvoro.globosatplay.jarvis.modules.search.service

import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.modules.search.GetTopHitsQuery
import com.selvoro.globosatplay.jarvis.modules.search.SearchTitleQuery
import com.selvoro.globosatplay.jarvis.modules.search.SearchVideoQuery
import com.selvoro.globosatplay.jarvis.modules.search.client.SearchClient
import java.io.IOException

class SearchClientService(jarvis: Jarvis) {

    /**
     * One SearchClient is created per service instance and shared by all three search methods.
     */
    private val searchClient = SearchClient(jarvis.client)

    @Throws(IOException::class)
    suspend fun searchTopHits(perPage: Int): GetTopHitsQuery.Titles {
        return searchClient.getTopHits(perPage)
    }

    /**
     * The query, page and perPage values are passed through without any checks.
     */
    @Throws(IOException::class)
    suspend fun searchTitles(query: String, page: Int, perPage: Int): SearchTitleQuery.Titles {
        return searchClient.getTitles(query, page, perPage)
    }

    @Throws(IOException::class)
    suspend fun searchVideos(query: String, page: Int, perPage: Int): SearchVideoQuery.Videos {
        return searchClient.getVideos(query, page, perPage)
    }
}
