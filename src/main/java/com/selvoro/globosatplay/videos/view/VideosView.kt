/*
 * Describes the screen the videos presenter drives: loading and error indicators that are toggled
 * around updates for watched videos, paged episode lists and seasons.
 */
package com.selvoro.globosatplay.videos.view

import com.selvoro.globosatplay.playground.model.SeasonViewModel
import com.selvoro.globosatplay.video.EpisodesPageViewModel
import com.selvoro.globosatplay.video.view.WatchedVideoViewModel

interface VideosView {
    fun showLoading()
    fun stopLoading()
    fun updateWatchedVideos(watchedVideos: List<WatchedVideoViewModel>)
    /**
     * Callers that omit isPagination pass false.
     */
    fun showEpisodeList(episodePage: EpisodesPageViewModel, isPagination: Boolean = false)
    fun showSeasonList(seasonList: List<SeasonViewModel>, epgActive: Boolean)
    fun showVideoError()
    fun hideVideoError()
}
