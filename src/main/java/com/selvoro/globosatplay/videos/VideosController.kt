/*
 * Drives a videos screen by fetching one page of episodes, either for a series season or for a TV
 * program. It fills in each video's watched progress for the signed-in user, and fetches ads for
 * the page when both a channel slug and a title slug are given. It then passes the result, or an
 * error on IOException, to the presenter on the main dispatcher. The public entry points wrap
 * suspend helpers in runBlocking and return the Job those helpers produce. Builder wires the
 * production dependencies, so setView must be called before build for the presenter to get a view.
 */
package com.selvoro.globosatplay.videos

import androidx.lifecycle.ViewModel
import com.selvoro.globosatplay.advertisement.AdManager
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.continuewatching.usecases.get.ContinueWatchingGetter
import com.selvoro.globosatplay.season.get.SeasonGetter
import com.selvoro.globosatplay.season.get.SeasonService
import com.selvoro.globosatplay.video.VideoGetter
import com.selvoro.globosatplay.video.get.VideoPage
import com.selvoro.globosatplay.video.get.VideoService
import com.selvoro.globosatplay.videos.get.TitleGetter
import com.selvoro.globosatplay.videos.view.VideosPresenterImpl
import com.selvoro.globosatplay.videos.view.VideosView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * auth and continueWatchingGetter are private and, in this class, are used only by
 * updateWatchedProgress.
 */
class VideosController(
    val videoGetter: VideoGetter,
    private val continueWatchingGetter: ContinueWatchingGetter,
    private val auth: AuthManager,
    val titleGetter: TitleGetter,
    val seasonGetter: SeasonGetter,
    val presenter: VideosPresenter,
    val adManager: AdManager) : ViewModel() {

    companion object {
        /**
         * Because it lives in the companion, one value is shared by every controller; the
         * updateWatchedProgress parameter of the same name shadows it inside that method.
         */
        internal var videoPage = 1
        /**
         * Page size sent with both season and program episode requests.
         */
        const val PER_PAGE = 10
        const val PAGE_START = 1
        /**
         * Passed to getAds together with the page's video count; a full page of 10 gives
         * getAds(channel, title, 3, 10, 1).
         */
        const val INTERVAL_OFFSET_ADS = 3
        const val TOTAL_ADS = 1
        /**
         * Joins the page's video ids into one request value, e.g. ids "a" and "b" become "a|b".
         */
        private const val SEPARATOR = "|"
    }

    /**
     * runBlocking holds the calling thread until loadTitleType returns, and yields the Job it
     * returns.
     */
    fun getTitleType(titleId: String): Job = runBlocking { loadTitleType(titleId) }

    internal fun showSerie(titleId: String, epgActive: Boolean,
                        channelSlug: String?, titleSlug: String?
    ): Job = runBlocking { launchShowSerie(titleId, epgActive, channelSlug, titleSlug) }

    internal suspend fun getSeriesEpisodesAsync(titleId: String, seasonId: String, pageNumber: Int,
                                                channelSlug: String?, titleSlug: String?) {
        try {
            // Fetching and the progress lookup run in the caller's context; only the presenter
            // calls below are moved to Main.
            val result = videoGetter.getSeasonVideos(titleId, seasonId, pageNumber, PER_PAGE)
            updateWatchedProgress(result)

            // Ads need both slugs; otherwise an empty list is passed, so the presenter always
            // receives a list.
            val ads = if (channelSlug != null && titleSlug != null) {
                adManager.getAds(channelSlug, titleSlug, INTERVAL_OFFSET_ADS, result.videoList.size, TOTAL_ADS)
            } else {
                emptyList()
            }

            withContext(Dispatchers.Main) {
                presentSeriesEpisodes(result, ads)
            }
        }
        catch (exception: IOException) {
            withContext(Dispatchers.Main) {
                presentSeriesEpisodesError()
            }
        }
    }

    /**
     * Same flow as getSeriesEpisodesAsync, but the episodes are listed by title alone, with no
     * season.
     */
    internal suspend fun getTvProgramEpisodesAsync(titleId: String, pageNumber: Int,
                                                   channelSlug: String?, titleSlug: String?) {
        try {
            val result = videoGetter.getEpisodes(titleId, pageNumber, PER_PAGE)
            updateWatchedProgress(result)

            val ads = if (channelSlug != null && titleSlug != null) {
                adManager.getAds(channelSlug, titleSlug, INTERVAL_OFFSET_ADS, result.videoList.size, TOTAL_ADS)
            } else {
                emptyList()
            }

            withContext(Dispatchers.Main) {
                presentTvProgramEpisodes(result, ads)
            }
        }
        catch (exception: IOException) {
            withContext(Dispatchers.Main) {
                presentTvProgramEpisodesError()
            }
        }
    }

    fun loadMoreEpisodes(titleId: String?, selectedSeasonId: String?, nextPage: Int): Job
        = runBlocking { LoadMoreEpisodesBlock(this@VideosController, selectedSeasonId, titleId, nextPage)() }

    /**
     * Mutates the videos in the given page in place; with no user or no glbid it returns and
     * leaves the progress untouched.
     */
    internal suspend fun updateWatchedProgress(videoPage: VideoPage) {
        val user = auth.user ?: return
        val glbid = user.glbid ?: return
        // Progress for the whole page comes from one call, with the joined ids and the page size
        // as the count.
        val episodesProgress = continueWatchingGetter.getEpisodesProgress(
                glbid,
                videoPage.videoList.map{ video -> video.video.id }
                .joinToString(SEPARATOR),
                videoPage.videoList.size)
        // Matches by comparing the string id with progress.videoId.toString(); if several entries
        // match, the last one wins.
        videoPage.videoList.forEach { metadata ->
            episodesProgress.forEach { progress ->
                if (metadata.video.id == progress.videoId.toString()) {
                    metadata.video.watchedProgress = progress.millisecondsWatched
                    // Fully watched episodes start over from the beginning
                    if (progress.fullyWatched == true) {
                        metadata.video.watchedProgress = 0
                    }
                }
            }
        }
    }

    /**
     * Blocks until launchSeasonSelection returns, then yields its Job.
     */
    fun onSeasonSelected(titleId: String, seasonId: String?, pageStart: Int): Job
            = runBlocking { launchSeasonSelection(titleId, seasonId, pageStart) }

    class Builder {

        private var isTablet = false
        /**
         * Starts empty, so build without setView gives the presenter a null view.
         */
        private var viewRef = WeakReference<VideosView>(null)

        fun setIsTablet(isTablet: Boolean) = apply {
            this.isTablet = isTablet
        }

        fun setView(view: VideosView) = apply {
            this.viewRef = WeakReference(view)
        }

        fun build(): VideosController {
            val videoGetter = VideoGetter.Builder().
                    setService(VideoService.Factory.make()).
                    build()

            val titleGetter = TitleGetter.Factory.make()
            val seasonService = SeasonService.Factory.make()
            val seasonGetter = SeasonGetter.Builder().
                    setService(seasonService).
                    build()
            // The view is read from the weak reference only at this point, so it is null if it was
            // never set or has already been collected.
            val presenter = VideosPresenterImpl(viewRef.get())
            val adManager = AdManager.Builder().setIsTablet(isTablet).build()
            val continueWatchingGetter = ContinueWatchingGetter.Factory.make()
            // Auth state comes from the shared AuthManager.instance rather than from a new object.
            return VideosController(videoGetter, continueWatchingGetter, AuthManager.instance,
                    titleGetter, seasonGetter, presenter, adManager)
        }
    }
}
