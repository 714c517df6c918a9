/*
 * Drives the search screen. Each public method updates the presenter, fetches through the
 * submitter in viewModelScope, and hands results or errors back to the presenter on the main
 * dispatcher. search starts a fresh query and resets both page counters. loadMoreTitles and
 * loadMoreVideos then page forward from those counters. The counters live in the companion object,
 * so every instance shares them.
 */
package com.selvoro.globosatplay.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.search.searcher.SearcherSubmitter
import com.selvoro.globosatplay.search.view.SearchPresenter
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchController(
    private val presenter: SearchPresenter,
    private val querySender: SearcherSubmitter,
    private val screenSender: ScreenSender
) : ViewModel() {

    fun search(query: String) {
        presenter.searchInitialized()
        presenter.showLoading()
        screenSender.sendSearchScreen()
        // Paging restarts with every new query, so the next default loadMore call requests page 1.
        videoPageNumber = 1
        titlePageNumber = 1

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val searchResult = querySender.search(query, SEARCH_PER_PAGE)
                withContext(Dispatchers.Main) { presenter.showSearchResult(searchResult, query) }
            } catch (e: IOException) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    presenter.showErrorView(query)
                    screenSender.sendConnectionlessScreen()
                }

            }
        }
    }

    fun loadMoreTitles(query: String, page: Int = titlePageNumber) {
        presenter.searchInitialized()

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val titles = querySender.searchTitle(query, page, PER_PAGE)
                withContext(Dispatchers.Main) { presenter.showMoreTitles(titles) }

                // With no next page the counter stays unchanged, so a later call with the default
                // page requests that same page again.
                if (titles.hasNextPage)
                    titlePageNumber = titles.nextPage!!

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun loadMoreVideos(query: String, page: Int = videoPageNumber) {
        presenter.searchInitialized()
        presenter.showLoading()

        // No dispatcher is given, so this runs on viewModelScope's main dispatcher, which is why
        // hideLoading below needs no context switch.
        viewModelScope.launch {
            try {
                val videos = querySender.searchVideo(query, page, PER_PAGE)
                withContext(Dispatchers.Main) { presenter.showMoreVideos(videos) }

                if (videos.hasNextPage)
                    videoPageNumber = videos.nextPage!!

            } catch (e: IOException) {
                e.printStackTrace()
                presenter.hideLoading()
            }
        }
    }

    fun loadTitleTopHits() {
        viewModelScope.launch {
            try {
                val tophitsList = querySender.searchTitleTopHits(TOP_HITS_PER_PAGE)
                withContext(Dispatchers.Main) { presenter.showTopHits(tophitsList) }

            } catch (e: IOException) {
                e.printStackTrace()
                // Failure here only notifies the presenter; no error screen event is sent, unlike
                // search.
                withContext(Dispatchers.Main) { presenter.handleTopHitsError() }
            }
        }
    }

    companion object {
        /**
         * Each counter holds the page that a loadMore call without an explicit page will request;
         * only a response with a next page moves it forward.
         */
        private var videoPageNumber: Int = 1
        private var titlePageNumber: Int = 1
        private const val PER_PAGE: Int = 24
        private const val SEARCH_PER_PAGE: Int = 24
        private const val TOP_HITS_PER_PAGE: Int = 3
    }

}
