/*
 * The combined result of one search query: a page of videos and a page of titles.
 */
package com.selvoro.globosatplay.search.searcher

import com.selvoro.globosatplay.search.Page
import com.selvoro.globosatplay.titleentity.Title
import com.selvoro.globosatplay.videoentity.Video

data class SearchModel(
    val videoPage: Page<Video>,
    val titlePage: Page<Title>
)
