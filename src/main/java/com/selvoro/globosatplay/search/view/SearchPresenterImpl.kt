/*
 * Turns search results, extra pages and top hits into view models and pushes them to a SearchView.
 * Each callback fetches the view from a weak reference and does nothing once it is gone, so the
 * presenter does not keep the screen alive. Titles and videos are mapped by formatTitleList and
 * formatVideoList, which use private enum mappers and a date formatter. showSearchResult loads
 * first pages or a no-result message, the showMore methods pass on later pages, and
 * searchInitialized clears leftover states.
 */
package com.selvoro.globosatplay.search.view

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.selvoro.globosatplay.playground.model.AvailableForViewModel
import com.selvoro.globosatplay.playground.model.ThumbViewModel
import com.selvoro.globosatplay.playground.model.TitleViewModel
import com.selvoro.globosatplay.playground.model.TypeViewModel
import com.selvoro.globosatplay.search.Page
import com.selvoro.globosatplay.search.searcher.SearchModel
import com.selvoro.globosatplay.search.searcher.TopHits
import com.selvoro.globosatplay.titleentity.Title
import com.selvoro.globosatplay.titleentity.TitleType
import com.selvoro.globosatplay.videoentity.AvailableFor
import com.selvoro.globosatplay.videoentity.Video
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * noResultFoundText is the message prefix placed before the quoted query when a search finds
 * nothing.
 */
class SearchPresenterImpl(private val noResultFoundText: String,
                          searchView: SearchView?) :
    SearchPresenter {

    /**
     * Held weakly; every method calls get() again and uses safe calls, so a collected view turns
     * updates into no-ops.
     */
    private val viewRef = WeakReference<SearchView?>(searchView)

    override fun showErrorView(query: String) {
        val view = viewRef.get()


        // Shows the error first, then removes the spinner, so the spinner is cleared once the
        // error is up.
        view?.showErrorView(query)
        view?.hideLoading()
    }

    override fun showLoading() {
        val view = viewRef.get()
        view?.showLoading()
    }

    override fun hideLoading() {
        val view = viewRef.get()
        view?.hideLoading()
    }

    override fun showTopHits(topHitsList: List<TopHits>) {
        // An empty list leaves the view untouched, including the loading state; only each hit's
        // hitTitle string reaches the view.
        if (topHitsList.isNotEmpty()) {
            val list = topHitsList.map { it.hitTitle }

            val view = viewRef.get()
            view?.loadTitleTopHits(list)
            view?.hideLoading()
        }
    }

    override fun handleTopHitsError() {
        val view = viewRef.get()
        view?.hideTopHitsHint()
        view?.hideLoading()
    }

    override fun showMoreVideos(videoPage: Page<Video>) {
        // contentList is read again below with ?., so the empty-list fallback covers a null on
        // that second read.
        if (!videoPage.contentList.isNullOrEmpty()) {
            val list = videoPage.contentList?.map { formatVideoList(it) }

            val view = viewRef.get()
            view?.loadMoreVideos(
                    list ?: ArrayList(),
                    videoPage.nextPage,
                    videoPage.hasNextPage
            )
            view?.hideLoading()
        }
    }

    override fun showMoreTitles(titlePage: Page<Title>) {
        if (!titlePage.contentList.isNullOrEmpty()) {
            // Same pattern as showMoreVideos: a null or empty page changes nothing, and the next
            // page number and flag pass through unchanged.
            val list = titlePage.contentList?.map { formatTitleList(it) }

            val view = viewRef.get()
            view?.loadMoreTitles(
                    list ?: ArrayList(),
                    titlePage.nextPage,
                    titlePage.hasNextPage
            )
            view?.hideLoading()
        }
    }

    /**
     * Clears the error view, the no-result text and the top-hit hint; loading state and loaded
     * results are left alone.
     */
    override fun searchInitialized() {
        tryHideErrorView()
        tryHideNoResultsFoundText()
        tryHideTopHitsHint()
    }

    override fun showSearchResult(searchModel: SearchModel, query: String) {
        // A null contentList counts as an empty list, so a page without content is treated like
        // zero hits.
        val titleList = searchModel.titlePage.contentList?.map { formatTitleList(it) } ?: arrayListOf()
        val videoList = searchModel.videoPage.contentList?.map { formatVideoList(it) } ?: arrayListOf()

        val view = viewRef.get()

        if (view != null) {
            // The no-result message appears only when both lists are empty; one non-empty list is
            // enough to load both sections.
            if (titleList.isEmpty() && videoList.isEmpty()) {

                // Highlights the quoted query at the end of the message
                val string = SpannableString("$noResultFoundText \"$query\"")
                // Example: prefix "No results for" and query "abc" give a 20-character string; the
                // span runs from 16 to 19 exclusive, covering abc but neither quote.
                string.setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        string.length - query.length - 1,
                        string.length - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                view.hideLoading()
                view.showNoResultFoundForQuery(string)

            } else {
                // Totals come from the page objects, not the mapped lists, so they can exceed the
                // items loaded so far.
                view.setTotalTitles(searchModel.titlePage.total)
                view.setTotalVideos(searchModel.videoPage.total)

                view.hideLoading()

                view.loadTitles(
                        titleList,
                        searchModel.titlePage.nextPage,
                        searchModel.titlePage.hasNextPage)

                view.loadVideos(
                        videoList,
                        searchModel.videoPage.nextPage,
                        searchModel.videoPage.hasNextPage)
            }
        }
    }

    private fun tryHideNoResultsFoundText() {
        val view = viewRef.get()
        view?.hideNoResultFound()
    }

    private fun tryHideErrorView() {
        val view = viewRef.get()
        view?.hideErrorView()
    }

    private fun tryHideTopHitsHint() {
        val view = viewRef.get()
        view?.hideTopHitsHint()
    }

    /**
     * titleHeadline becomes the card title and headLine its description; a null availability
     * defaults to ANONYMOUS, and exhibitedAt stays null when absent.
     */
    fun formatVideoList(video: Video): ThumbViewModel {
        val thumbVideoId = video.id
        val thumbVideoUrl = video.thumb
        val thumbVideoExhibitedAt = video.exhibitedAt?.let { formatDateToPattern(it) }
        val thumbVideoDuration = video.formattedDuration
        val thumbVideoHeadLine = video.headLine
        val thumbVideoProgram = video.titleHeadline
        val thumbVideoAvailableFor = mapAvailableFor(video.availableFor ?: AvailableFor.ANONYMOUS)
        val thumbVideoType = mapTypeViewModel(video.titleType)

        return ThumbViewModel(
                id = thumbVideoId,
                title = thumbVideoProgram,
                description = thumbVideoHeadLine,
                formattedDuration = thumbVideoDuration,
                thumb = thumbVideoUrl,
                exhibitedAt = thumbVideoExhibitedAt,
                availableForViewModel = thumbVideoAvailableFor,
                typeViewModel = thumbVideoType
        )
    }

    /**
     * Null or any unlisted TitleType maps to NONE.
     */
    private fun mapTypeViewModel(titleType: TitleType?): TypeViewModel {
        return when (titleType) {
            TitleType.SERIE -> TypeViewModel.SERIE
            TitleType.MOVIE -> TypeViewModel.MOVIE
            TitleType.TV_PROGRAM -> TypeViewModel.PROGRAM
            else -> TypeViewModel.NONE
        }
    }

    fun formatTitleList(title: Title): TitleViewModel =
            TitleViewModel(
                    titleId = title.id,
                    headline = title.headline,
                    thumb = title.posterUrl,
                    type = mapTitleType(title.type)
            )

    /**
     * Same mapping as mapTypeViewModel, used for title cards.
     */
    private fun mapTitleType(type: TitleType?): TypeViewModel {
        return when (type) {
            TitleType.SERIE -> TypeViewModel.SERIE
            TitleType.TV_PROGRAM -> TypeViewModel.PROGRAM
            TitleType.MOVIE -> TypeViewModel.MOVIE
            else -> TypeViewModel.NONE
        }
    }

    /**
     * Exhaustive when with no else branch, so a new AvailableFor value will not compile until it
     * is mapped here.
     */
    fun mapAvailableFor(availableFor: AvailableFor) =
            when (availableFor) {
                AvailableFor.ANONYMOUS -> AvailableForViewModel.ANONYMOUS
                AvailableFor.SUBSCRIBER -> AvailableForViewModel.SUBSCRIBER
                AvailableFor.LOGGED_IN -> AvailableForViewModel.LOGGED_IN
            }


    /**
     * Builds a new SimpleDateFormat on each call; the quoted 'Z' is literal text, so the output
     * carries no offset and uses the default time zone.
     */
    fun formatDateToPattern(date: Date): String {
        val dateFormat = SimpleDateFormat(PATTERN_YYYY_MM_DD_T_HH_MM_SS_Z, Locale.getDefault())
        return dateFormat.format(date)
    }

    companion object {
        private const val PATTERN_YYYY_MM_DD_T_HH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }
}
