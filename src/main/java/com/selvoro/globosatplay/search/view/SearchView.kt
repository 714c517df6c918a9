/*
 * Declares what the search screen must render for SearchPresenterImpl: load methods take the first
 * page of titles or videos, and loadMore methods take later pages. Each page call comes with a
 * nullable next page number and a flag telling whether another page exists. Show and hide pairs
 * toggle the loading, error, no-result and top-hit hint states.
 */
package com.selvoro.globosatplay.search.view

import android.text.SpannableString
import com.selvoro.globosatplay.playground.model.ThumbViewModel
import com.selvoro.globosatplay.playground.model.TitleViewModel

interface SearchView {
    fun loadVideos(videoList: List<ThumbViewModel>, nextPage: Int?, hasNextPage: Boolean)
    fun loadTitles(titleList: List<TitleViewModel>, nextPage: Int?, hasNextPage: Boolean)
    fun loadTitleTopHits(topHitsList: List<String>)
    fun loadMoreVideos(videoList: List<ThumbViewModel>, nextPage: Int?, hasNextPage: Boolean)
    fun loadMoreTitles(titleList: List<TitleViewModel>, nextPage: Int?, hasNextPage: Boolean)
    fun showKeyboard()
    fun hideKeyboard()
    fun setTotalTitles(total: Int)
    fun setTotalVideos(total: Int)
    /**
     * Receives the no-result message with the query already colored white.
     */
    fun showNoResultFoundForQuery(text: SpannableString)
    fun hideNoResultFound()
    fun showLoading()
    fun hideLoading()
    fun hideTopHitsHint()
    fun showErrorView(query: String)
    fun hideErrorView()
}
