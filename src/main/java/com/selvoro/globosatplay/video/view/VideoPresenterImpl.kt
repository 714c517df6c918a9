/*
 * Turns video, episode and error results into view models and publishes them through LiveData that
 * the view observes. Each present method maps its input and posts it to its own LiveData. On
 * success it also posts null to the error LiveData, which clears a stale error; the error methods
 * post a built error view model instead. Related episodes arrive as a first page with ads mixed
 * in, and later pages without ads arrive on a separate LiveData.
 */
package com.selvoro.globosatplay.video.view

import androidx.lifecycle.MutableLiveData
import com.selvoro.globosatplay.advertisement.Advertisement
import com.selvoro.globosatplay.player.error.Error
import com.selvoro.globosatplay.player.error.ErrorPresenter
import com.selvoro.globosatplay.player.error.ErrorViewModel
import com.selvoro.globosatplay.playground.model.EpisodeAds
import com.selvoro.globosatplay.playground.model.SeasonViewModel
import com.selvoro.globosatplay.video.EpisodesPageViewModel
import com.selvoro.globosatplay.video.VideoMetadata
import com.selvoro.globosatplay.video.view.mapper.AdsViewModelMapper
import com.selvoro.globosatplay.video.view.mapper.EpisodesViewModelMapper
import com.selvoro.globosatplay.video.view.mapper.VideoViewModelMapper
import com.selvoro.globosatplay.videoentity.Video

class VideoPresenterImpl(private val videoMapper: VideoViewModelMapper) : VideoPresenter {

    /**
     * Every value goes out through postValue, which may be called from any thread and is
     * dispatched on the main thread. If several posts to one LiveData land before dispatch,
     * observers see only the last.
     */
    private val updateCastTapumeObserver = MutableLiveData<Boolean>()
    /**
     * Nullable because null is the signal to hide the error view.
     */
    private val errorObserver = MutableLiveData<ErrorViewModel?>()

    private val videoObserver = MutableLiveData<VideoViewModel>()
    private val episodesObserver = MutableLiveData<EpisodesPageViewModel>()
    private val paginationObserver = MutableLiveData<EpisodesPageViewModel>()
    private val seasonsObserver = MutableLiveData<List<SeasonViewModel>>()

    private val titleIdObserver = MutableLiveData<String>()

    override fun updateTitleId(titleId: String) {
        titleIdObserver.postValue(titleId)
    }

    override fun updateCastTapume() {
        // Always posts true. LiveData notifies on each dispatched post even when the value is
        // unchanged, so observers hear about every call.
        updateCastTapumeObserver.postValue(true)
    }

    override fun presentVideo(video: Video) {
        showVideo(video)
        hideError()
    }

    override fun presentRelatedVideos(videos: List<VideoMetadata>, hasNextPage: Boolean, nextPage: Int, ads: List<Advertisement>) {
        showRelatedVideoEpisodes(videos, hasNextPage, nextPage, ads)
        hideError()
    }

    override fun addPaginatedRelatedVideos(videos: List<VideoMetadata>, hasNextPage: Boolean, nextPage: Int) {
        showPaginatedRelatedVideoEpisodes(videos, hasNextPage, nextPage)
        hideError()
    }

    /**
     * Unlike the success methods, the error methods leave the other LiveData untouched, so the
     * last posted video or episode list stays in place.
     */
    override fun presentConnectionError() {
        showError(
            ErrorPresenter().getConnectionError(
                Error.CONNECTION_ERROR.code
            )
        )
    }

    override fun presentVideoError() {
        showError(
            ErrorPresenter().getUnknowError(
                Error.UNKNOW_ERROR.code
            )
        )
    }

    /**
     * Returns the mutable holder itself, so anyone holding it can also post values. VideoInjection
     * uses this getter and the cast getter to attach observers.
     */
    fun getErrorObservable(): MutableLiveData<ErrorViewModel?> {
        return errorObserver
    }

    fun getVideoObservable(): MutableLiveData<VideoViewModel> {
        return videoObserver
    }

    fun getEpisodesObservable(): MutableLiveData<EpisodesPageViewModel> {
        return episodesObserver
    }


    fun getPaginationObservable(): MutableLiveData<EpisodesPageViewModel> {
        return paginationObserver
    }

    fun getUpdateCastTapumeObservable(): MutableLiveData<Boolean> {
        return updateCastTapumeObserver
    }

    fun getSeasonsObservable(): MutableLiveData<List<SeasonViewModel>> {
        return seasonsObserver
    }

    fun getTitleIdObserver(): MutableLiveData<String> {
        return titleIdObserver
    }


    private fun showRelatedVideoEpisodes(videosMetadata: List<VideoMetadata>, hasNextPage: Boolean, nextPage: Int, ads: List<Advertisement>) {
        // Typed as EpisodeAds because episode and ad view models share this one list.
        val viewModelMapperList = arrayListOf<EpisodeAds>()

        // Episodes go in first, in input order, so the ad positions below index into this list.
        videosMetadata.forEach { item ->
            viewModelMapperList.add(EpisodesViewModelMapper.from(item))
        }

        // Each ad is inserted among the episodes at its own position
        ads.forEach { ad ->
            val adViewModel = AdsViewModelMapper.from(ad)
            // Each position indexes the list as it stands, including ads already added, in ad
            // order. For example, with 3 episodes and ads at 1 then 3, the result is [E0, A, E1,
            // A, E2]. A position past the current size appends the ad at the end.
            viewModelMapperList.add(ad.position.coerceAtMost(viewModelMapperList.size), adViewModel)
        }
        episodesObserver.postValue(
            EpisodesPageViewModel(
                nextPage,
                hasNextPage,
                viewModelMapperList
            )
        )
    }

    private fun showPaginatedRelatedVideoEpisodes(
        videosMetadata: List<VideoMetadata>,
        hasNextPage: Boolean,
        nextPage: Int
    ) {
        // Uses the same episode mapper as the first page, so page items match; nextPage and
        // hasNextPage are passed through unchanged.
        val list = videosMetadata.map(EpisodesViewModelMapper::from)
        paginationObserver.postValue(
            EpisodesPageViewModel(
                nextPage,
                hasNextPage,
                list
            )
        )
    }

    private fun showVideo(videoMetadata: Video) {
        val videoViewModel = videoMapper.from(videoMetadata)

        videoObserver.postValue(videoViewModel)
    }

    private fun showError(error: ErrorViewModel) {
        errorObserver.postValue(error)
    }

    private fun hideError() {
        errorObserver.postValue(null)
    }
}
