/*
 * Converts domain data (watched videos, related episodes with ads, seasons) into view models and
 * pushes each result to a weakly held VideosView, so every call quietly does nothing once the view
 * has been collected. Loading and error indicators are switched by the presenter itself: a
 * successful episode page is shown first, then the error is hidden and loading stops, while
 * presentVideoError shows the error and also stops loading.
 */
package com.selvoro.globosatplay.videos.view

import com.selvoro.globosatplay.advertisement.Advertisement
import com.selvoro.globosatplay.continuewatching.ContinueWatching
import com.selvoro.globosatplay.playground.model.EpisodeAds
import com.selvoro.globosatplay.season.Season
import com.selvoro.globosatplay.season.view.SeasonViewModelMapper
import com.selvoro.globosatplay.video.EpisodesPageViewModel
import com.selvoro.globosatplay.video.VideoMetadata
import com.selvoro.globosatplay.video.view.mapper.AdsViewModelMapper
import com.selvoro.globosatplay.video.view.mapper.ContinueWatchingMapper
import com.selvoro.globosatplay.video.view.mapper.EpisodesViewModelMapper
import com.selvoro.globosatplay.videos.VideosPresenter
import java.lang.ref.WeakReference

class VideosPresenterImpl(
    view: VideosView?
): VideosPresenter {

    /**
     * Weak so the presenter never keeps the view alive; each method re-reads get() and skips its
     * work when it returns null.
     */
    private val viewRef: WeakReference<VideosView?> = WeakReference(view)

    override fun presentLoading() {
        viewRef.get()?.showLoading()
    }

    override fun presentWatchedVideos(watchedVideos: List<ContinueWatching>) {
        val viewModels = watchedVideos.map {
            ContinueWatchingMapper.map(it)
        }
        viewRef.get()?.updateWatchedVideos(viewModels)
    }

    override fun presentRelatedVideos(
        videos: List<VideoMetadata>,
        hasNextPage: Boolean,
        nextPage: Int,
        isPagination: Boolean,
        ads: List<Advertisement>
    ) {
        // The view is checked once here, but hideVideoError and stopLoading re-read the reference
        // afterwards.
        viewRef.get()?.let { view ->
            val viewModels = videos.map {
                EpisodesViewModelMapper.from(it)
            }.toMutableList<EpisodeAds>()
            // Ads are inserted at their own positions within the episode list
            ads.forEach {
                // Ads are inserted in list order, and each position counts against the list as it
                // stands, including earlier ads. With three episodes and one ad at 1, the result
                // is episode, ad, episode, episode. A position above the current size makes add
                // throw.
                viewModels.add(it.position, AdsViewModelMapper.from(it))
            }
            val viewModel =
                EpisodesPageViewModel(
                    nextPage = nextPage,
                    hasNextPage = hasNextPage,
                    episodeList = viewModels
                )
            view.showEpisodeList(viewModel, isPagination)
            // Runs only after the list is shown, so the error view is cleared only when content
            // has replaced it.
            hideVideoError()
            stopLoading()
        }
    }

    override fun presentSeasons(seasons: List<Season>, epgActive: Boolean) {

        viewRef.get()?.showSeasonList(
            seasonList = seasons.map { SeasonViewModelMapper.map(it) },
            epgActive = epgActive
        )
    }

    override fun presentVideoError() {
        viewRef.get()?.let { view ->
            view.showVideoError()
            view.stopLoading()
        }
    }

    private fun stopLoading() {
        viewRef.get()?.stopLoading()
    }

    private fun hideVideoError() {
        viewRef.get()?.hideVideoError()
    }
}
