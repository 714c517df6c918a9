/*
 * Declares the suspending search contract: one combined lookup that returns both result kinds,
 * separate paged lookups for videos and titles, and a top-hits list. Each member must be called
 * from a coroutine or another suspend function.
 */
package com.selvoro.globosatplay.search.searcher.repository

import com.selvoro.globosatplay.search.Page
import com.selvoro.globosatplay.search.searcher.SearchModel
import com.selvoro.globosatplay.search.searcher.TopHits
import com.selvoro.globosatplay.titleentity.Title
import com.selvoro.globosatplay.videoentity.Video

interface SearchRepository {

    suspend fun search(query:String, perPage:Int):SearchModel

    suspend fun searchVideo(query:String,page:Int,perPage: Int): Page<Video>

    suspend fun searchTitle(query:String,page:Int,perPage: Int):Page<Title>

    /**
     * Top hits take only a page size, with no query or page.
     */
    suspend fun searchTitleTopHits(perPage:Int):List<TopHits>
}
