/*
 * Declares the calls that turn search, paging and top-hit results into screen updates;
 * SearchPresenterImpl implements it and forwards each call to a weakly held SearchView.
 */
package com.selvoro.globosatplay.search.view

import com.selvoro.globosatplay.search.Page
import com.selvoro.globosatplay.search.searcher.SearchModel
import com.selvoro.globosatplay.search.searcher.TopHits
import com.selvoro.globosatplay.titleentity.Title
import com.selvoro.globosatplay.videoentity.Video

interface SearchPresenter {

    fun showSearchResult(searchModel: SearchModel, query: String)

    fun searchInitialized()

    fun showMoreTitles(titlePage: Page<Title>)

    fun showMoreVideos(videoPage: Page<Video>)

    fun handleTopHitsError()

    fun showTopHits(topHitsList: List<TopHits>)

    fun showLoading()

    fun hideLoading()

    fun showErrorView(query: String)
}
