/*
 * Declares the search operations the screen calls, each of which suspends and may throw
 * IOException, plus a Builder that makes the implementation from a repository.
 */
package com.selvoro.globosatplay.search.searcher

import com.selvoro.globosatplay.search.Page
import com.selvoro.globosatplay.search.searcher.repository.SearchRepository
import com.selvoro.globosatplay.titleentity.Title
import com.selvoro.globosatplay.videoentity.Video
import java.io.IOException

interface SearcherSubmitter {

    @Throws(IOException::class)
    suspend fun searchTitleTopHits(perPage: Int): List<TopHits>

    @Throws(IOException::class)
    suspend fun search(query: String, perPage: Int): SearchModel

    @Throws(IOException::class)
    suspend fun searchTitle(query: String, page: Int, perPage: Int): Page<Title>

    @Throws(IOException::class)
    suspend fun searchVideo(query: String, page: Int, perPage: Int): Page<Video>

    class Builder {
        // Must be set through setRepositoryAccess before build, or build throws
        // UninitializedPropertyAccessException.
        private lateinit var searchRepository: SearchRepository

        // Returns the builder itself so calls can be chained.
        fun setRepositoryAccess(searchRepository: SearchRepository) = apply {
            this.searchRepository = searchRepository
        }

        fun build(): SearcherSubmitter = SearcherSubmitterImpl(searchRepository)
    }
}
