/*
 * Shows a title's seasons in a spinner and the chosen season's episodes in a paged list.
 * onViewCreated builds the adapter, wires the listeners and a VideosController, then asks the
 * controller for the title type. The controller answers through the VideosView callbacks below.
 * Picking a season, other than the first automatic pick, reloads page 1. Scrolling to the end
 * requests the next page, and the adapter's paging flag blocks a second request until that page or
 * an error arrives. Watched progress stored by updateWatchedVideos is merged only into pages shown
 * after it.
 */
package com.selvoro.globosatplay.videos.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.playground.model.EpisodeAds
import com.selvoro.globosatplay.playground.model.EpisodeViewModel
import com.selvoro.globosatplay.playground.model.SeasonViewModel
import com.selvoro.globosatplay.playground.rail.base.RecyclerViewWrapper
import com.selvoro.globosatplay.playground.rail.episode.EpisodeAdapter
import com.selvoro.globosatplay.playground.season.SeasonEpisodeAdapter
import com.selvoro.globosatplay.video.EpisodesPageViewModel
import com.selvoro.globosatplay.video.view.VideoActivity
import com.selvoro.globosatplay.video.view.WatchedVideoViewModel
import com.selvoro.globosatplay.videos.R
import com.selvoro.globosatplay.videos.VideosController
import kotlinx.android.synthetic.main.fragment_video.*

class VideosFragment : Fragment(),
    VideosView,
    AdapterView.OnItemSelectedListener,
    RecyclerViewWrapper.OnItemClickListener {

    internal lateinit var videosController: VideosController
    internal lateinit var titleId: String
    // Holds the list last passed to showSeasonList; onItemSelected indexes it by spinner position,
    // so it must keep the same order as the spinner's adapter.
    private var seasonList: List<SeasonViewModel>? = null
    // Season id sent with loadMoreEpisodes; set by showSeasonList and by onItemSelected.
    internal var selectedSeason: String? = null

    // Stays null until updateWatchedVideos runs, so pages shown before then get no progress.
    private var watchedVideos: List<WatchedVideoViewModel>? = null

    internal lateinit var episodeAdapter: EpisodeAdapter
    // Assigned in showEpisodeList and read by the scroll listener, which relies on a page having
    // arrived first.
    internal lateinit var episodePage: EpisodesPageViewModel

    // The spinner reports a selection once its adapter and selection are set; this flag makes that
    // first report only record the season instead of reloading it.
    private var isFirstTime: Boolean = true

    companion object {

        private const val TITLE_ID_EXTRA = "TITLE_ID_EXTRA"

        /**
         * The title id goes into the arguments bundle so it is still there when the fragment is
         * recreated; onViewCreated reads it back.
         */
        fun newInstance(
            titleId: String
        ): VideosFragment {
            return VideosFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_ID_EXTRA, titleId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val authManager = AuthManager.instance
        // Login state is read once here, so a later login or logout does not reach this adapter.
        episodeAdapter =
                authManager.isLogged.let {
                    EpisodeAdapter(it)
                }

        fragmentVideosSpinnerSeasons.onItemSelectedListener = this

        fragmentVideosRelatedEpisodesRecycleView.let {
            episodeAdapter.onItemClickListener = this
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = episodeAdapter
            it.addOnScrollListener(recyclerViewOnScrollListener)
        }

        videosController =
                VideosController.Builder()
                        .setIsTablet(isTablet())
                        .setView(this)
                        .build()

        // A missing argument still yields a non-null value, so the lateinit is always set before
        // use.
        titleId =
                arguments?.getString(TITLE_ID_EXTRA)
                        ?: ""

        // Starts the callback chain: later steps come from the controller through showSeasonList,
        // showEpisodeList and the loading methods.
        videosController.getTitleType(titleId)
    }

    override fun showSeasonList(
        seasonViewModelList: List<SeasonViewModel>,
        epgActive: Boolean
    ) {

        runOnUI {

            this.seasonList = seasonViewModelList

            if (seasonViewModelList.isNotEmpty()) {

                // For seasons [s1, s2, s3], EPG picks s3 and otherwise s1; a null id leaves
                // selectedSeason unchanged.
                if (epgActive) {
                    seasonViewModelList.last().id?.let {
                        selectedSeason = it
                    }
                } else {
                    seasonViewModelList.first().id?.let {
                        selectedSeason = it
                    }
                }

                fragmentVideosSpinnerSeasons.visibility = View.VISIBLE

                fragmentVideosSpinnerSeasons.adapter =
                        SeasonEpisodeAdapter(
                            fragmentVideosSpinnerSeasons.context,
                            seasonViewModelList
                        )

                // Without EPG the spinner matches the first season picked above. With EPG it
                // matches the last season picked above.
                if (epgActive.not()) {
                    fragmentVideosSpinnerSeasons.setSelection(0, true)
                } else {
                    fragmentVideosSpinnerSeasons.setSelection(seasonViewModelList.lastIndex, true)
                }
            } else {
                // An empty list hides the spinner and leaves selectedSeason as it was.
                fragmentVideosSpinnerSeasons.visibility = View.GONE
            }
        }
    }

    // Only stores the list; nothing is redrawn until the next showEpisodeList.
    override fun updateWatchedVideos(watchedVideos: List<WatchedVideoViewModel>) {
        this.watchedVideos = watchedVideos
    }

    override fun showEpisodeList(episodePage: EpisodesPageViewModel, isPagination: Boolean) {

        runOnUI {

            // Each watched entry is checked against each episode, with the numeric videoId
            // compared as a string. A fully watched entry resets progress to 0, so with 120000 ms
            // watched and fullyWatched true the episode shows 0.
            this.watchedVideos?.forEach { watchedVideo ->

                episodePage.episodeList.forEach {
                    if (it is EpisodeViewModel) {
                        if (it.id == watchedVideo.videoId.toString()) {
                            it.watchedProgress = watchedVideo.millisecondsWatched
                            if (watchedVideo.fullyWatched) {
                                it.watchedProgress = 0
                            }
                        }
                    }
                }
            }

            this.episodePage = episodePage

            // A first page replaces the list; a paginated page is appended.
            if (isPagination.not()) {
                fillEpisode(this.episodePage.episodeList)
            } else {
                concatEpisodes(this.episodePage.episodeList)
            }
        }
    }

    private fun fillEpisode(episodeAdapterList: List<EpisodeAds>) {

        runOnUI {

            if (episodeAdapterList.isNotEmpty()) {
                fragmentVideosRelatedEpisodesRecycleView.visibility = View.VISIBLE
                fragmentVideosEmptyState.visibility = View.GONE

                // Clearing first keeps a new season's episodes from mixing with the previous
                // season's.
                episodeAdapter.clear()
                episodeAdapter.addAll(episodeAdapterList)
            } else {
                // On an empty page the list is cleared and the empty state shown; the recycler's
                // visibility is left as it was.
                episodeAdapter.clear()
                fragmentVideosEmptyState.visibility = View.VISIBLE
            }
        }
    }

    private fun concatEpisodes(episodeAdapterList: List<EpisodeAds>) {
        runOnUI {
            // An empty next page adds nothing.
            if (episodeAdapterList.isNotEmpty()) {
                episodeAdapter.addAll(episodeAdapterList)
            }
            // Pairs with enablePaging in the scroll listener and runs whether or not the page
            // brought items.
            episodeAdapter.disablePaging()
        }
    }

    override fun showLoading() {
        runOnUI {
            // The bar is looked up on each call; if the fragment has no view, view is null and
            // nothing changes.
            val progressBar = view?.findViewById<ProgressBar>(R.id.progressbar)
            progressBar?.visibility = View.VISIBLE
        }
    }

    override fun stopLoading() {
        runOnUI {
            val progressBar = view?.findViewById<ProgressBar>(R.id.progressbar)
            progressBar?.visibility = View.GONE
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {

        runOnUI {
            /* Avoid reloading the season on the first selection */
            if (isFirstTime.not()) {
                /* Set the selected season Id */
                selectedSeason = seasonList?.let {
                    // The position comes from the spinner, whose adapter was built from this same
                    // list.
                    it[position].id
                }

                // A newly picked season always starts from page 1.
                videosController.onSeasonSelected(titleId, seasonList?.get(position)?.id, 1)
            } else {
                // The first report only records the season; getOrNull gives null instead of
                // throwing for an out-of-range position.
                selectedSeason = seasonList?.getOrNull(position)?.id
            }
            isFirstTime = false
        }
    }

    override fun onItemClick(view: View, positionParent: Int, positionChild: Int) {}

    override fun onItemClick(view: View, position: Int) {
        runOnUI {
            // Items that are not EpisodeViewModel, or have a null id, make the click do nothing.
            val episodeViewModel = episodeAdapter[position] as? EpisodeViewModel
            episodeViewModel?.id?.let { videoId ->
                context?.startActivity((Intent(context, VideoActivity::class.java).apply {
                    // VideoActivity receives the video id under this key.
                    putExtra("VIDEO_ID_EXTRA", videoId)
                }))
            }
        }
    }

    override fun showVideoError() {
        runOnUI {
            // Clearing the paging flag lets the next scroll retry the failed page.
            episodeAdapter.disablePaging()
        }
    }

    override fun hideVideoError() {}

    private val recyclerViewOnScrollListener =
        object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                runOnUI {
                    super.onScrolled(recyclerView, dx, dy)

                    val visibleItemCount = fragmentVideosRelatedEpisodesRecycleView.layoutManager?.childCount ?: 0
                    val totalItemCount = fragmentVideosRelatedEpisodesRecycleView.layoutManager?.itemCount ?: 0
                    val firstVisibleItemPosition = (fragmentVideosRelatedEpisodesRecycleView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    // With 5 visible children, first visible position 15 and 20 items, 5 + 15 >=
                    // 20 triggers a load; the isPaging check keeps further scrolls from sending a
                    // duplicate request meanwhile.
                    if (episodePage.hasNextPage && (!episodeAdapter.isPaging) &&
                        (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {

                        // The flag is set before the request and cleared by concatEpisodes or
                        // showVideoError.
                        episodeAdapter.enablePaging()

                        videosController.loadMoreEpisodes(
                            titleId,
                            selectedSeason,
                            episodePage.nextPage
                        )
                    }
                }
            }
        }
}
