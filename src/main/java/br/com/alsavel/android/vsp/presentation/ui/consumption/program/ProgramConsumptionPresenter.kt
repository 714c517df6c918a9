/*
 * Runs a program's consumption screen: it loads a program and its channel, lists its seasons and a
 * paged feed of episodes mixed with ads, and switches the view between a program header and an
 * episode player. onViewReady starts the favorite and later observers, then loads the program.
 * Use-case callbacks come back to this object and append each page to episodesAndAds, the one list
 * that all episode lookups, binge index math and selections search. The flags isBinging,
 * isChangingSeason and isChangingSeasonFromBinge, together with selectedEpisodeId and
 * currentSeason, decide whether a loaded page auto-selects an episode, paginates further, or feeds
 * the binge overlay. The view is held weakly, so every view call is skipped once it is gone.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import android.util.Log

import br.com.alsavel.android.vsp.domain.advertisement.Advertisement
import br.com.alsavel.android.vsp.domain.advertisement.sponsor.ShowSponsorAD
import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.analytics.screen.SendVodConsumptionScreenCustomEvent
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.episode.show.ShowEpisodesCallback
import br.com.alsavel.android.vsp.domain.episode.show.ShowEpisodesWithAds
import br.com.alsavel.android.vsp.domain.player.binge.BingeAction
import br.com.alsavel.android.vsp.domain.player.binge.BingeNextEpisodeResult
import br.com.alsavel.android.vsp.domain.program.Program
import br.com.alsavel.android.vsp.domain.program.get.GetProgram
import br.com.alsavel.android.vsp.domain.program.get.GetProgramException
import br.com.alsavel.android.vsp.domain.ux.Favorite
import br.com.alsavel.android.vsp.domain.ux.History
import br.com.alsavel.android.vsp.domain.ux.Later
import br.com.alsavel.android.vsp.domain.ux.add.favorite.AddFavorite
import br.com.alsavel.android.vsp.domain.ux.add.later.AddLater
import br.com.alsavel.android.vsp.domain.ux.observe.all.favorite.ObserveAllFavorite
import br.com.alsavel.android.vsp.domain.ux.observe.all.favorite.ObserveAllFavoriteCallback
import br.com.alsavel.android.vsp.domain.ux.observe.all.favorite.ObserveAllLater
import br.com.alsavel.android.vsp.domain.ux.observe.all.later.ObserveAllLaterCallback
import br.com.alsavel.android.vsp.domain.ux.observe.single.history.ObserveHistory
import br.com.alsavel.android.vsp.domain.ux.observe.single.history.ObserveHistoryCallback
import br.com.alsavel.android.vsp.domain.ux.remove.favorite.RemoveFavorite
import br.com.alsavel.android.vsp.domain.ux.remove.later.RemoveLater
import br.com.alsavel.android.vsp.presentation.ui.consumption.ConsumptionItemViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.consumption.binge.BingeViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.consumption.header.HeaderViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.ProgramMetadataViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.episode.EpisodeUxListener
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.season.SeasonHeaderViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.season.SeasonItemViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.season.SeasonItemViewModelMapper

import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * selectedEpisodeId and currentSeason are the initial state. A non-null selectedEpisodeId opens
 * the screen in player mode and makes incoming pages search for that episode. A null currentSeason
 * lets setupSeasonHeader choose a season. showEpisodesSeasonBinge is used only for the next-season
 * binge preview, while showEpisodes serves the listed pages and their pagination.
 */
@Suppress("TooManyFunctions", "LongParameterList")
open class ProgramConsumptionPresenter(
    view: ProgramConsumptionView,
    private val programId: Int,
    protected var selectedEpisodeId: Int?,
    private var currentSeason: Int?,
    private val getProgram: GetProgram,
    private val showEpisodes: ShowEpisodesWithAds,
    private val showEpisodesSeasonBinge: ShowEpisodesWithAds,
    private val observeAllFavorite: ObserveAllFavorite,
    private val observeAllLater: ObserveAllLater,
    private val observeHistory: ObserveHistory,
    protected val addFavorite: AddFavorite,
    protected val removeFavorite: RemoveFavorite,
    protected val addLater: AddLater,
    protected val removeLater: RemoveLater,
    private val showSponsorAD: ShowSponsorAD,
    private val sendScreen: SendScreen,
    private val sendVodConsumptionScreenCustomEvent: SendVodConsumptionScreenCustomEvent
) :
    ShowEpisodesCallback,
    ObserveAllFavoriteCallback,
    ObserveAllLaterCallback,
    EpisodeUxListener,
    ObserveHistoryCallback {

    companion object {
        private const val TAG = "ProgramPresenter"
    }

    /**
     * Assigned only by getProgram, right after program. Reading either field before a successful
     * load throws, which is why setProgramHeader checks isInitialized.
     */
    private lateinit var channel: Channel
    private lateinit var program: Program

    /**
     * Set true when an episode goes to the player and false in program mode. Each change is
     * followed by a refreshToolbar call on the view.
     */
    var shouldShowBandwidthControl: Boolean = false

    protected val viewRef = WeakReference(view)
    /**
     * Holds every page received for the current season, in load order, with episodes and ads
     * mixed. It is replaced by a new empty list when the season changes.
     */
    private var episodesAndAds: MutableList<Any> = mutableListOf()
    open var itemsOffset = 2

    private val headerTitle = ""

    /**
     * Only the first selection made through the page-load path sets episode metadata and scrolls
     * the view to the top.
     */
    private var isFirstTimeToScrollTop = true

    /**
     * The episode last handed to the view's play. It lets repeated selections of the same episode
     * skip restarting playback, and lets onClickTapume replay it.
     */
    private var currentEpisode: Episode? = null
    /**
     * Stored when a binge overlay is clicked, and reused when the first episode of a new season is
     * played after a binge season change.
     */
    private var bingeAction: BingeAction? = null

    /**
     * True while a binge overlay is shown. onClickBinge acts only while it is set.
     */
    private var isBinging = false
    /**
     * Once set, pages that arrive no longer try to auto-select selectedEpisodeId. The shown code
     * never clears it.
     */
    private var isChangingSeason = false
    /**
     * When set, a binge click moves to the next season instead of playing a single episode. It is
     * cleared once that season's first page arrives.
     */
    private var isChangingSeasonFromBinge = false

    @Suppress("kotlin:S1132")
    fun onViewReady() {
        // The observers are subscribed before the program loads, so favorite and later changes
        // reach the view for every episode shown afterwards.
        observeAllFavorite
            .with(this)
            .execute()
        observeAllLater
            .with(this)
            .execute()
        showProgram()
    }

    /**
     * Disposes all three observers, including the history observer that the per-page timers
     * started.
     */
    fun onViewDestroyed() {
        observeAllFavorite.dispose()
        observeAllLater.dispose()
        observeHistory.dispose()
    }

    /**
     * If loading throws GetProgramException, a retry is offered and nothing else runs. On that
     * path program stays uninitialized until onRetryShowProgramClick succeeds. Screen state is set
     * before any episodes are requested.
     */
    private fun showProgram() {
        try {
            getProgram()
        } catch (exception: GetProgramException) {
            handleGetProgramException(exception)
            return
        }
        setScreenState()
        showEpisodes()
        sendAnalyticsEvents()
    }

    /**
     * The loading indicator is hidden later, by updateEpisodesAndAdsList, when the first page
     * arrives.
     */
    private fun getProgram() {
        viewRef.get()?.showLoading()
        program = getProgram
            .with(programId)
            .execute()
        channel = getProgram.getChannel()
    }

    /**
     * currentSeason can still be null when the program has no seasons, and that null is passed on
     * to the episodes use case as given.
     */
    private fun showEpisodes() {
        if (program.seasons.isNotEmpty()) {
            setupSeasonHeader()
        } else {
            viewRef.get()?.setHeader(HeaderViewModel(headerTitle))
        }
        showEpisodes
            .with(
                program,
                channel,
                currentSeason,
                this
            )
            .execute()
    }

    private fun setupSeasonHeader() {
        // A season passed in at construction is kept. Otherwise, for seasons [1, 2, 3], a linear
        // program starts at 1 and any other program at 3. The caller has already checked that the
        // list is not empty.
        this.currentSeason = currentSeason ?: if (program.isLinear) {
            program.seasons.firstOrNull()
        } else {
            program.seasons.lastOrNull()
        }

        val seasons = program.seasons
            .map { SeasonItemViewModelMapper.from(it) }

        viewRef.get()?.setSeasonHeader(SeasonHeaderViewModelMapper.from(seasons, currentSeason))
    }

    private fun setScreenState() {
        viewRef.get()?.setTitle(program.title)
        // On first load episodesAndAds is still empty, so onEpisodeSelected's lookup throws
        // NoSuchElementException and only logs it. The episode is actually selected when its page
        // reaches onShowEpisodesSuccess, because selectedEpisodeId was already stored.
        selectedEpisodeId?.let {
            onEpisodeSelected(it)
        } ?: onProgramSelected()
    }

    private fun handleGetProgramException(exception: GetProgramException) {
        Log.d(TAG, exception.message)
        viewRef.get()?.showRetryProgram()
    }

    fun onRetryShowProgramClick() {
        showProgram()
    }

    fun onDismissRetryShowProgramClick() {
        viewRef.get()?.dismiss()
    }

    /**
     * Sends a screen view and a custom VOD event, both keyed by channel and program slugs. The
     * video title comes from the episode last handed to play, if there is one.
     */
    private fun sendAnalyticsEvents() {
        sendScreen.with(
            ScreenFactory.createProgram(channel.slug, program.slug)
        ).execute()

        sendVodConsumptionScreenCustomEvent
            .with(
                channelName = channel.slug,
                programName = program.slug,
                videoTitle = currentEpisode?.slug ?: ""
            )
            .execute()
    }

    /**
     * Choosing the season already shown does nothing. For example, with season 2 current,
     * selecting 2 is ignored and selecting 3 clears the list, shows loading, blocks pagination and
     * loads season 3 with this object as the callback.
     */
    fun onSeasonSelected(id: Int) {
        currentSeason.let { season ->
            if (season == null || id != season) {
                currentSeason = id
                isChangingSeason = true
                removeAllItemsFromList()
                viewRef.get()?.showLoading()
                viewRef.get()?.disablePagination()
                showEpisodes
                    .with(
                        program,
                        channel,
                        id,
                        this
                    ).execute()
            }
        }
    }

    /**
     * Reassigns a new list rather than clearing the old one, then empties both the episode and ad
     * collections in the view.
     */
    private fun removeAllItemsFromList() {
        episodesAndAds = mutableListOf()
        viewRef.get()?.removeAllEpisodes()
        viewRef.get()?.removeAllAds()
    }

    /**
     * Appends the page first. Outside a season change, it then looks for selectedEpisodeId across
     * all loaded pages. If the episode is found, it is selected; if not and more pages exist,
     * another page is requested with this same callback, which repeats the search. For example, an
     * episode on page 3 makes pages 1 and 2 each trigger paginate, and page 3 selects it.
     * Otherwise the view reports the episode was not found.
     */
    override fun onShowEpisodesSuccess(items: List<Any>, hasNextPage: Boolean) {
        updatePage(items, hasNextPage)

        if (!isChangingSeason) {
            selectedEpisodeId?.let { selectedEpisodeId ->
                if (isSelectedEpisodeWithinCurrentPage(selectedEpisodeId)) {
                    val episode = getEpisodeFromEpisodesAndAds(selectedEpisodeId)
                    selectEpisode(episode)
                } else if (hasNextPage) {
                    showEpisodes.paginate(this)
                } else {
                    viewRef.get()?.showEpisodeNotFound()
                }
            }
        }
    }

    /**
     * Path used when a page load finds the requested episode. Playback starts only if this episode
     * is not already current.
     */
    private fun selectEpisode(episode: Episode) {
        shouldShowBandwidthControl = true
        viewRef.get()?.refreshToolbar()
        removeBandwidthControlFromToolbar()
        if (isFirstTimeToScrollTop) {
            viewRef.get()?.setEpisodeMetadata(MetadataViewModelMapper.from(episode, program))
            viewRef.get()?.scrollToTop()
            isFirstTimeToScrollTop = false
        }
        viewRef.get()?.setIsPlaying(episode.id)
        if (!isEpisodeAlreadyPlaying(episode)) {
            play(episode, false, null)
        }
        viewRef.get()?.setTapume(episode.thumbImage)
    }

    /**
     * Searches every loaded page, not only the newest one.
     */
    private fun isSelectedEpisodeWithinCurrentPage(selectedEpisodeId: Int): Boolean {
        return episodesAndAds.any {
            it is Episode && it.id == selectedEpisodeId
        }
    }

    /**
     * The order is: append and render the items, toggle pagination by hasNextPage, then schedule
     * history observation for the new items.
     */
    private fun updatePage(items: List<Any>, hasNextPage: Boolean) {
        updateEpisodesAndAdsList(items)
        managePagination(hasNextPage)
        observeHistoryOfEpisodes(items)
    }

    private fun managePagination(hasNextPage: Boolean) {
        if (hasNextPage.not()) {
            viewRef.get()?.disablePagination()
        } else {
            viewRef.get()?.reenablePagination()
        }
    }

    /**
     * After a 500 ms delay on a Timer thread, starts observeHistory for each Episode in this page
     * only, skipping ads. The timer is cancelled after that single run, so its thread ends.
     */
    private fun observeHistoryOfEpisodes(items: List<Any>) {
        val timer = Timer()
        timer.schedule(500) {
            for (item in items) {
                if (item is Episode) {
                    observeHistory.with(
                        item.id, this@ProgramConsumptionPresenter
                    ).execute()
                }
            }
            timer.cancel()
        }
    }

    /**
     * Records the episode before calling the view, so isEpisodeAlreadyPlaying and onClickTapume
     * see it.
     */
    private fun play(episode: Episode, isBinge: Boolean, bingeAction: BingeAction?) {
        currentEpisode = episode
        viewRef.get()?.play(episode, isBinge, bingeAction)
    }

    /**
     * Compares by id. It returns false while nothing has been played yet.
     */
    private fun isEpisodeAlreadyPlaying(episode: Episode): Boolean {
        return currentEpisode != null && episode.id == currentEpisode?.id
    }

    override fun onShowEpisodesFailure(t: Throwable) {
        viewRef.get()?.showRetry()
    }

    private fun updateEpisodesAndAdsList(items: List<Any>) {
        episodesAndAds.addAll(items)
        viewRef.get()?.hideLoading()
        updateEpisodesInView(items, program)
    }

    /**
     * Episodes get an item view model that is told whether the program has seasons. Advertisements
     * get an ad view model.
     */
    private fun updateEpisodesInView(episodes: List<Any>, program: Program) {
        viewRef.get()?.updateEpisodes(
            episodes.map {
                when (it) {
                    is Episode -> ConsumptionItemViewModelMapper.from(
                        it,
                        program.seasons.isNotEmpty()
                    ) { 0 }

                    is Advertisement -> AdvertisementViewModelMapper.from(it)

                    else -> {
                    }
                }
            }
        )
    }

    fun onRetryShowEpisodesClick() {
        showEpisodes.execute()
    }

    fun onDismissRetryShowEpisodesClick() {
        viewRef.get()?.hideLoading()
    }

    /**
     * The page arrives in onShowEpisodesSuccess, which also hides the loading indicator.
     */
    fun paginate() {
        viewRef.get()?.showLoading()
        showEpisodes.paginate(this)
    }

    override fun onLaterAdded(later: Later) {
        viewRef.get()?.addLater(later.id)
    }

    override fun onLaterRemoved(later: Later) {
        viewRef.get()?.removeLater(later.id)
    }

    override fun onFavoriteAdded(favorite: Favorite) {
        viewRef.get()?.addFavorite(favorite.id)
    }

    override fun onFavoriteRemoved(favorite: Favorite) {
        viewRef.get()?.removeFavorite(favorite.id)
    }

    /**
     * These four handlers only forward the id to their use cases and never touch the view. The
     * view's favorite and later marks change only through the observe callbacks above.
     */
    override fun episodeFavorited(id: Int) {
        addFavorite.with(id).execute()
    }

    override fun episodeUnfavorited(id: Int) {
        removeFavorite.with(id).execute()
    }

    override fun episodeWatchLaterSelected(id: Int) {
        addLater.with(id).execute()
    }

    override fun episodeWathLaterUnselected(id: Int) {
        removeLater.with(id).execute()
    }

    override fun onUpdateHistory(history: History) {
        viewRef.get()?.addHistory(history)
    }

    override fun onRemoveHistory(id: Int) {
        viewRef.get()?.removeHistory(id)
    }

    @Suppress("TooGenericExceptionCaught")
    open fun onEpisodeSelected(id: Int) {
        try {
            selectEpisode(id)
            unlockScreenOrientation()
        } catch (exception: NoSuchElementException) {
            Log.d(TAG, exception.message)
        }
    }

    /**
     * selectedEpisodeId is stored before the lookup, so it stays set even when the lookup throws.
     * That lets later pages find the episode. Any open binge overlay is closed before the switch
     * to the player.
     */
    protected fun selectEpisode(id: Int) {
        selectedEpisodeId = id
        val episode = getEpisodeFromEpisodesAndAds(id)
        if (isBinging) {
            removeBingeFromView()
        }

        updatePlaying(episode, program, false, null)

        changeFromProgramToPlayer()
    }

    private fun unlockScreenOrientation() {
        viewRef.get()?.unlockScreenOrientation()
    }

    private fun changeFromProgramToPlayer() {
        viewRef.get()?.hideProgramImage()
        viewRef.get()?.showPlayer()
    }

    private fun removeBingeFromView() {
        isBinging = false
        viewRef.get()?.hideBinge()
    }

    /**
     * Throws instead of returning null, which the callers catch as NoSuchElementException.
     */
    private fun getEpisodeFromEpisodesAndAds(episodeId: Int): Episode {
        return episodesAndAds
            .firstOrNull { it is Episode && it.id == episodeId }
            ?.let { it as Episode } ?: throw episodeNotFoundException()
    }

    open fun metadataFavoriteClicked() {}

    open fun metadataLaterClicked() {}

    /**
     * Locks the orientation, then switches the view back to program mode.
     */
    open fun onProgramSelected() {
        lockScreenOrientation()
        selectProgram()
    }

    /**
     * Clears the bandwidth flag, shows the program header, drops the episode selection, then hides
     * and stops the player.
     */
    protected fun selectProgram() {
        removeBandwidthControlFromToolbar()
        setProgramHeader()
        removeEpisodeSelection()
        removePlayer()
    }

    protected open fun lockScreenOrientation() {
        viewRef.get()?.lockScreenOrientation()
    }

    private fun removePlayer() {
        viewRef.get()?.hidePlayer()
        viewRef.get()?.stopPlaying()
    }

    /**
     * Clearing selectedEpisodeId also makes onBackPressed dismiss the screen on the next press.
     * The view is given 0 instead of an episode id.
     */
    private fun removeEpisodeSelection() {
        selectedEpisodeId = null
        viewRef.get()?.setIsPlaying(0)
    }

    private fun removeBandwidthControlFromToolbar() {
        shouldShowBandwidthControl = false
        viewRef.get()?.refreshToolbar()
    }

    /**
     * The guard matters when a back press in player mode comes before any successful load, for
     * example after a GetProgramException. The header is then skipped rather than throwing on the
     * uninitialized program.
     */
    private fun setProgramHeader() {
        if (this::program.isInitialized) {
            viewRef.get()?.showProgramImage(program.backgroundImage)
            val advertisements = showSponsorAD
                .with(channel.slug, program.slug)
                .execute()
            viewRef.get()?.setProgramHeader(
                ProgramMetadataViewModelMapper.from(program, advertisements)
            )
        }
    }

    /**
     * Replays the last played episode without binge data. It does nothing before anything has been
     * played.
     */
    fun onClickTapume() {
        currentEpisode?.let {
            viewRef.get()?.play(it, false, null)
        }
    }

    /**
     * NONE is deliberately a no-op. The other results prepare an overlay that onClickBinge later
     * acts on.
     */
    fun onShowBinge(nextEpisode: BingeNextEpisodeResult) {
        when (nextEpisode) {
            BingeNextEpisodeResult.NEXT -> onShowBingeNextEpisode()
            BingeNextEpisodeResult.PREVIOUS -> onShowBingePreviousEpisode()
            BingeNextEpisodeResult.SEASON_CHANGED -> onShowBingeNextSeason()
            BingeNextEpisodeResult.NONE -> Unit
        }
    }

    private fun onShowBingePreviousEpisode() {
        isBinging = true
        showBingePreviousEpisode()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun showBingePreviousEpisode() {
        try {
            val episodes = getFilteredEpisodes()
            val selectedEpisodeIndex = getCurrentEpisodeIndex() - 1
            if (selectedEpisodeIndex > -1) {
                val episode = episodes[selectedEpisodeIndex]
                val model = BingeViewModelMapper.from(episode)
                viewRef.get()?.showBinge(model)
            }
        } catch (exception: NoSuchElementException) {
            exception.printStackTrace()
        }
    }

    /**
     * Shows the next episode when one is already loaded. Otherwise it requests the next page and
     * retries through paginateBingeEpisodeCallback. isBinging is set only on the direct path.
     */
    private fun onShowBingeNextEpisode() {
        try {
            val currentIndex = getCurrentEpisodeIndex()
            if (isEpisodeWithinCurrentPage(currentIndex)) {
                isBinging = true
                showBingeNextEpisode(currentIndex)
            } else {
                paginateFromBinge()
            }
        } catch (exception: NoSuchElementException) {
            exception.printStackTrace()
        }
    }

    /**
     * The page goes to a dedicated callback, not to this object, so it is not run through the
     * selectedEpisodeId search in onShowEpisodesSuccess.
     */
    private fun paginateFromBinge() {
        viewRef.get()?.showLoading()
        showEpisodes.paginate(paginateBingeEpisodeCallback())
    }

    private fun showBingeNextEpisode(currentIndex: Int) {
        val episode = getFilteredEpisodes()[currentIndex + 1]
        viewRef.get()?.showBinge(BingeViewModelMapper.from(episode))
    }

    /**
     * True when another loaded episode follows. For example, with 10 episodes loaded, index 8
     * gives 8 < 9 (true), and index 9 gives false, which triggers pagination.
     */
    private fun isEpisodeWithinCurrentPage(episodeIndex: Int) =
        episodeIndex < (getFilteredEpisodes().size - 1)

    /**
     * Ads are dropped, so binge indices count episodes only.
     */
    private fun getFilteredEpisodes(): List<Episode> = episodesAndAds.filterIsInstance<Episode>()

    @Suppress("TooGenericExceptionCaught")
    private fun onShowBingeNextSeason() {
        try {
            val season = getNextSeason()
            showBingeNextSeasonFirstEpisode(season)
        } catch (exception: NoSuchElementException) {
            Log.d(TAG, exception.toString())
        }
    }

    /**
     * Turns indexOfFirst's -1 into NoSuchElementException, which the binge handlers catch.
     */
    private fun getCurrentEpisodeIndex(): Int =
        getFilteredEpisodes().indexOfFirst { it.id == selectedEpisodeId }.takeIf { it != -1 }
            ?: throw NoSuchElementException("Episode not found within current episodes list")

    /**
     * For seasons [1, 2, 3] with currentSeason 2, the index is 1 and 3 is returned.
     */
    private fun getNextSeason(): Int {
        if (program.seasons.isEmpty()) {
            throw missingSeasonException()
        }
        val seasonIndex = getCurrentSeasonIndex()
        return program.seasons[seasonIndex + 1]
    }

    private fun getCurrentSeasonIndex(): Int {
        if (program.seasons.isEmpty()) {
            throw missingSeasonException()
        }

        return program.seasons.indexOfFirst { it == currentSeason }.takeIf { it != -1 }
            ?: throw seasonNotFoundInProgram()
    }

    /**
     * Marks the next binge click as a season change, then loads the next season with the separate
     * use case. The first loaded item is offered as the preview.
     */
    private fun showBingeNextSeasonFirstEpisode(nextSeason: Int) {
        isChangingSeasonFromBinge = true
        showEpisodesSeasonBinge
            .with(program, channel, nextSeason, object : ShowEpisodesCallback {
                override fun onShowEpisodesSuccess(items: List<Any>, hasNextPage: Boolean) {
                    isBinging = true
                    viewRef.get()?.showBinge(BingeViewModelMapper.from(items.first() as Episode))
                }

                override fun onShowEpisodesFailure(t: Throwable) {
                }
            })
            .execute()
    }

    /**
     * Acts only while an overlay is active, and clears isBinging first. It then either switches to
     * the next season or plays the chosen episode with the binge action.
     */
    fun onClickBinge(episodeID: Int, bingeAction: BingeAction) {
        if (isBinging) {
            isBinging = false
            if (isChangingSeasonFromBinge) {
                selectNextSeason()
            } else {
                selectedEpisodeId = episodeID
                selectEpisode(bingeAction, episodeID)
            }
        }
    }

    /**
     * An id that is not in the loaded pages is ignored, and no playback starts.
     */
    private fun selectEpisode(bingeAction: BingeAction, episodeID: Int) {
        this.bingeAction = bingeAction
        episodesAndAds.firstOrNull { it is Episode && it.id == episodeID }?.let {
            updatePlaying(it as Episode, program, true, bingeAction)
        }
    }

    /**
     * Updates the season header in the view first, then reloads episodes for that season.
     */
    private fun selectNextSeason() {
        try {
            val nextSeason = getNextSeason()
            setSeasonSelectedOnView(nextSeason)
            onSeasonSelectedFromBinge(nextSeason)
        } catch (exception: NoSuchElementException) {
            Log.d(TAG, exception.toString())
        }
    }

    /**
     * Same steps as onSeasonSelected, but the pages go to changeSeasonBingeEpisodeCallback, which
     * plays the new season's first episode.
     */
    private fun onSeasonSelectedFromBinge(id: Int) {
        currentSeason.let { season ->
            if (season == null || id != season) {
                currentSeason = id
                isChangingSeason = true
                removeAllItemsFromList()
                viewRef.get()?.showLoading()
                viewRef.get()?.disablePagination()
                showEpisodes
                    .with(
                        program,
                        channel,
                        id,
                        changeSeasonBingeEpisodeCallback()
                    ).execute()
            }
        }
    }

    private fun setSeasonSelectedOnView(nextSeason: Int) {
        val seasons = getSeasonViewModels()
        viewRef.get()?.setSeasonHeader(
            SeasonHeaderViewModelMapper.from(seasons, nextSeason)
        )
    }

    private fun getSeasonViewModels(): List<SeasonItemViewModel> {
        return program.seasons
            .map { SeasonItemViewModelMapper.from(it) }
    }

    private fun missingSeasonException(): NoSuchElementException {
        return NoSuchElementException("Season missing")
    }

    private fun seasonNotFoundInProgram(): NoSuchElementException {
        return NoSuchElementException("Season not found within Program's Season")
    }

    private fun episodeNotFoundException() =
        NoSuchElementException("Episode Not Found")

    /**
     * Shared by normal and binge selection. It turns the bandwidth control on, sets the tapume
     * image, metadata and playing mark, and starts playback only if the episode is not already
     * current.
     */
    private fun updatePlaying(
        episode: Episode,
        program: Program,
        isBinge: Boolean,
        bingeAction: BingeAction?
    ) {
        shouldShowBandwidthControl = true
        viewRef.get()?.refreshToolbar()
        viewRef.get()?.setTapume(episode.thumbImage)
        viewRef.get()?.setEpisodeMetadata(MetadataViewModelMapper.from(episode, program))
        viewRef.get()?.setIsPlaying(episode.id)
        if (!isEpisodeAlreadyPlaying(episode)) {
            play(episode, isBinge, bingeAction)
        }
    }

    /**
     * In player mode it returns to program mode, and onProgramSelected's Unit keeps dismiss from
     * running. Otherwise it dismisses the view, and returns null when the view is gone.
     */
    fun onBackPressed(): Unit? {
        return selectedEpisodeId?.let {
            onProgramSelected()
        } ?: viewRef.get()?.dismiss()
    }

    /**
     * After appending the page, calls onShowBinge(NEXT) again so the index check runs with the
     * larger list.
     */
    private fun paginateBingeEpisodeCallback() =
        object : ShowEpisodesCallback {
            override fun onShowEpisodesSuccess(items: List<Any>, hasNextPage: Boolean) {
                updatePage(items, hasNextPage)
                onShowBinge(BingeNextEpisodeResult.NEXT)
            }

            override fun onShowEpisodesFailure(t: Throwable) {
                viewRef.get()?.showRetry()
            }
        }

    /**
     * Clears the season-change flag before selecting, so later binge clicks go back to
     * single-episode selection.
     */
    private fun changeSeasonBingeEpisodeCallback() =
        object : ShowEpisodesCallback {
            override fun onShowEpisodesSuccess(items: List<Any>, hasNextPage: Boolean) {
                isChangingSeasonFromBinge = false
                updatePage(items, hasNextPage)
                selectFirstEpisode()
            }

            override fun onShowEpisodesFailure(t: Throwable) {
                viewRef.get()?.showRetry()
            }
        }

    /**
     * Picks the first Episode and skips any leading ads. It plays that episode with the stored
     * bingeAction and does nothing when no episode is loaded.
     */
    fun selectFirstEpisode() {
        val episode = episodesAndAds.firstOrNull { it is Episode } as Episode?

        episode?.let {
            selectedEpisodeId = it.id
            updatePlaying(it, program, true, bingeAction)
        }
    }
}
