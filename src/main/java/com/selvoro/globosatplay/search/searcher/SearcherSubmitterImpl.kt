/*
 * Implements SearcherSubmitter by passing every call unchanged to the SearchRepository, so paging,
 * page sizes and IOException propagation all come from the repository.
 */
package com.selvoro.globosatplay.search.searcher

import com.selvoro.globosatplay.search.searcher.repository.SearchRepository
import java.io.IOException

class SearcherSubmitterImpl(private val repository: SearchRepository) : SearcherSubmitter {

    @Throws(IOException::class)
    override suspend fun searchTitleTopHits(perPage: Int) =
        repository.searchTitleTopHits(perPage)

    @Throws(IOException::class)
    override suspend fun search(query: String, perPage: Int) =
        repository.search(query, perPage)

    @Throws(IOException::class)
    override suspend fun searchTitle(query: String, page: Int, perPage: Int) =
        repository.searchTitle(query, page, perPage)

    @Throws(IOException::class)
    override suspend fun searchVideo(query: String, page: Int, perPage: Int) =
        repository.searchVideo(query, page, perPage)
}
