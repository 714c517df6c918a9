/*
 * Shows one program's episodes in a vertical list, with the player container above it and a side
 * metadata panel on tablets. The presenter built in onCreate drives the screen through the
 * ProgramConsumptionView methods. Most of these methods post their widget work through runOnUI,
 * while user events and lifecycle calls go back to the presenter through runOnBackground. Paging
 * is driven by one scroll listener that detaches itself when the list end is reached, and the
 * presenter attaches it again through reenablePagination. The player is switched between
 * fullscreen and normal layouts by rewriting its ConstraintSet anchors, and the per-step work is
 * done by helper classes created on each call.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintSet
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.player.binge.BingeAction
import br.com.alsavel.android.vsp.domain.player.binge.BingeNextEpisodeResult
import br.com.alsavel.android.vsp.domain.ux.History
import br.com.alsavel.android.vsp.presentation.ImageLoader
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.android.utils.AnimatorVectorSupport
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.consumption.ConsumptionItemDecoration
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.base.ConsumptionActivity
import br.com.alsavel.android.vsp.presentation.ui.consumption.binge.BingeViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.header.HeaderViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.ProgramMetadataViewHolder
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.ProgramMetadataViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.episode.EpisodeConsumptionAdapter
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.season.SeasonHeaderViewModel
import kotlinx.android.synthetic.main.activity_consumption_episodes.*

class ProgramConsumptionActivity :
        ConsumptionActivity(),
        ProgramConsumptionView {

    // Kept as a single instance so the same reference can be removed and re-added. Its body reads
    // this field only when a scroll happens, so the field is already set by the time it is used.
    val scrollPaginationListener: RecyclerView.OnScrollListener = scrollPagination {scrollPaginationAction()}
    // Mirrors whether the pagination listener should be attached. It is set false in
    // disablePagination and true in reenablePagination.
    private var shouldPaginate: Boolean = false
    // Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException, and
    // onCreateOptionsMenu depends on it being set.
    internal lateinit var presenter: ProgramConsumptionPresenter
    internal lateinit var adapter: EpisodeConsumptionAdapter
    companion object {
        @JvmField val PROGRAM_EXTRA = "programID"
        @JvmField val EPISODE_EXTRA = "episodeID"
        @JvmField val SEASON_EXTRA = "season"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consumption_episodes)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // finish() only schedules the close, so the rest of onCreate still runs when the program
        // extra is missing.
        if (!intent.hasExtra(PROGRAM_EXTRA)) finish()

        // The presenter is built before the adapter because the adapter receives it.
        presenter = ProgramConsumptionPresenterBuilder.create(this)
        // The adapter calls back into this activity for an episode click, a load-more request and
        // a season action. Each callback is handled by a helper object defined at the end of the
        // class.
        adapter = EpisodeConsumptionAdapter(
            this::onEpisodeClick,
            this::onEpisodeLoadMore,
            this::onEpisodeAction,
            this,
            presenter
        )

        episodesRecyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        episodesRecyclerview.adapter = adapter
        episodesRecyclerview.addItemDecoration(ConsumptionItemDecoration(this))
        // New item animator for each call, defined by ProgramItemAnimator.
        episodesRecyclerview.itemAnimator = programItemAnimator()

        // The presenter starts only after the list, adapter and decorations are wired. This lets
        // its first calls to updateEpisodes or setHeader find the adapter in place.
        runOnBackground {
            presenter.onViewReady()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        runOnBackground {
            // Runs after super.onDestroy, on the background runner, so the presenter may finish
            // after the activity is gone.
            presenter.onViewDestroyed()
        }
    }

    override fun onBackPressed() {
        // In fullscreen the base class handles back. Otherwise the presenter decides, and it may
        // end the screen through dismiss.
        val fullscreen = super.isInFullscreen()
        if (fullscreen) super.onBackPressed()
        else if (!fullscreen)
            runOnBackground { presenter.onBackPressed() }
    }

    override fun dismiss() {
        runOnUI { finish() }
    }

    override fun showProgramImage(imageUrl: String) {
        runOnUI {
            programImage.visibility = View.VISIBLE
            ImageLoader.loadCenterCrop(this, imageUrl, null, programImage)
        }
    }

    override fun hideProgramImage() {
        runOnUI {
            programImage.visibility = View.GONE
        }
    }

    override fun setProgramHeader(programMetadataViewModel: ProgramMetadataViewModel) =
            runOnUI {
                // On phones the program metadata becomes an adapter row. On tablets it fills the
                // separate programMetadata view and hides episodeMetadata. If that view is absent,
                // nothing is shown.
                if (!this.isTablet())
                    adapter.setProgramMetadata(programMetadataViewModel)
                else
                    findViewById<View>(R.id.programMetadata)?.let {
                        episodeMetadata?.visibility = View.GONE
                        it.visibility = View.VISIBLE
                        ProgramMetadataViewHolder(it).build(programMetadataViewModel)
                    }
            }

    override fun setAdvertisement(viewModel: AdvertisementViewModel) =
            runOnUI {
                // Shifts the ad position from an index among the presenter's items to an adapter
                // index. For example, position 3 with itemsOffset 2 becomes 5. This mutates the
                // view model that was passed in.
                viewModel.position = viewModel.position + presenter.itemsOffset
                adapter.setAds(viewModel)
            }

    override fun showPlayer() {
        runOnUI {
            episodesPlayerContainer.visibility = View.VISIBLE
        }
    }

    override fun hidePlayer() {
        runOnUI {
            // INVISIBLE rather than GONE keeps the container's layout space, so views anchored to
            // it do not move.
            episodesPlayerContainer.visibility = View.INVISIBLE
        }
    }

    override fun setTitle(title: String) {
        runOnUI { toolbar.title = title }
    }

    override fun showRetry() =
            runOnUI {
                retryAction()
            }

    override fun showRetryProgram() {
        runOnUI {
            retryProgramAction()
        }
    }

    override fun disablePagination() =
            runOnUI {
                shouldPaginate = false
                // RecyclerView ignores removal of a listener that is not registered, so this works
                // even after the listener has removed itself.
                episodesRecyclerview.removeOnScrollListener(scrollPaginationListener)
            }

    override fun reenablePagination() =
            runOnUI {
                shouldPaginate = true
                // Each add registers the listener once more in RecyclerView's listener list.
                episodesRecyclerview.addOnScrollListener(scrollPaginationListener)
            }

    override fun setHeader(headerViewModel: HeaderViewModel) =
            runOnUI {
                adapter.setHeader(headerViewModel)
            }

    override fun setEpisodeMetadata(metadataViewModel: MetadataViewModel) =
            runOnUI {
                episodeMetadataAction(metadataViewModel)
            }

    override fun updateEpisodes(episodes: List<Any>) {
        runOnUI {
            adapter.addItems(episodes)
        }
    }

    override fun removeAllEpisodes() {
        runOnUI {
            adapter.removeAllConsumptionItems()
        }
    }

    override fun removeAllAds() {
        runOnUI {
            adapter.removeAllAdsItems()
        }
    }

    override fun hideLoading() {
        runOnUI {
            episodesProgressbar.visibility = View.INVISIBLE
        }
    }

    override fun showLoading() {
        runOnUI {
            episodesProgressbar.visibility = View.VISIBLE
        }
    }

    override fun setFullScreen() {
        runOnUI {
            episodesRecyclerview?.visibility = View.GONE
            toolbar.visibility = View.INVISIBLE
            // Starts from the current root constraints. clear drops the player's previous anchors,
            // so the four parent anchors below replace them and the player fills the root.
            val alterSet = ConstraintSet().apply {
                clone(programRoot)
                clear(R.id.episodesPlayerContainer)
                connect(R.id.episodesPlayerContainer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                connect(R.id.episodesPlayerContainer, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                connect(R.id.episodesPlayerContainer, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                connect(R.id.episodesPlayerContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            }
            alterSet.applyTo(programRoot)
        }
    }

    override fun setNormalScreen() {
        runOnUI {
            episodesRecyclerview?.visibility = View.VISIBLE
            toolbar.visibility = View.VISIBLE
            // Restores the player under the toolbar. On tablets its right edge stops at
            // R.id.guideline, leaving room beside it. The 16:9 ratio ties height to width, so a
            // 1280-pixel-wide player gets 720 pixels of height.
            val alterSet = ConstraintSet().apply {
                clone(programRoot)
                clear(R.id.episodesPlayerContainer)
                connect(R.id.episodesPlayerContainer, ConstraintSet.TOP, R.id.toolbar, ConstraintSet.BOTTOM, 0)
                connect(R.id.episodesPlayerContainer, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                connect(R.id.episodesPlayerContainer, ConstraintSet.RIGHT, if (this@ProgramConsumptionActivity.isTablet()) R.id.guideline else ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
                setDimensionRatio(R.id.episodesPlayerContainer, "16:9")
            }
            alterSet.applyTo(programRoot)
        }
    }

    override fun lockScreenOrientation() {
        runOnUI { super.lockOrientationOnPortrait() }
    }

    override fun unlockScreenOrientation() {
        runOnUI { super.unlockOrientetion() }
    }

    override fun addLater(id: Int) {
        runOnUI {
            adapter.addLater(id)
        }
    }

    override fun removeLater(id: Int) {
        runOnUI {
            adapter.removeLater(id)
        }
    }

    override fun addFavorite(id: Int) {
        runOnUI {
            adapter.addFavorite(id)
        }
    }

    override fun removeFavorite(id: Int) {
        runOnUI {
            adapter.removeFavorite(id)
        }
    }

    override fun addHistory(history: History) {
        runOnUI {
            adapter.addHistory(history)
        }
    }

    override fun removeHistory(id: Int) {
        runOnUI {
            adapter.removeHistory(id)
        }
    }

    override fun setIsPlaying(id: Int) {
        runOnUI {
            adapter.setIsPlaying(id)
        }
    }

    override fun setTapume(image: String) {
        runOnUI { tapumeAction(image) }
    }

    override fun scrollToTop() {
        runOnUI {
            episodesRecyclerview.scrollToPosition(0)
        }
    }

    override fun setSeasonHeader(seasonHeaderViewModel: SeasonHeaderViewModel) {
        runOnUI {
            adapter.setSeasonHeader(seasonHeaderViewModel)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_consumption, menu)
        // Bandwidth control visibility comes from the presenter each time the menu is built.
        // refreshToolbar forces a rebuild through invalidateOptionsMenu.
        menu?.let { it.findItem(R.id.menu_bandwidth_control).isVisible = presenter.shouldShowBandwidthControl }
        return super.onCreateOptionsMenu(menu)
    }

    override fun refreshToolbar() {
        runOnUI { invalidateOptionsMenu() }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Both handled items still fall through to super.onOptionsItemSelected, and its result is
        // returned.
        when (item?.itemId) {
            R.id.menu_bandwidth_control -> { showBandWidthControlBottomSheet() }
            android.R.id.home -> { Navigator(this).navigateMainAndClose() }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun paintMetadataLater() {
        runOnUI {
            // Swaps in the animated drawable, updates the accessibility description, then starts
            // the animation. If getDrawable returns null, the icon changes without animating.
            metadataLater.setImageResource(R.drawable.animate_later)
            metadataLater.contentDescription = getString(R.string.calabash_later_checked)
            AnimatorVectorSupport.getDrawable(metadataLater)?.start()
        }
    }

    override fun unPaintMetadataLater() {
        runOnUI {
            metadataLater.setImageResource(R.drawable.animate_unlater)
            metadataLater.contentDescription = getString(R.string.calabash_later_unchecked)
            AnimatorVectorSupport.getDrawable(metadataLater)?.start()
        }
    }

    override fun paintMatedataFavorite() {
        runOnUI {
            metadataFavorite.setImageResource(R.drawable.animate_favorite)
            metadataFavorite.contentDescription = getString(R.string.calabash_favorite_checked)
            AnimatorVectorSupport.getDrawable(metadataFavorite)?.start()
        }
    }

    override fun unPaintMetadataFavorite() {
        runOnUI {
            metadataFavorite.setImageResource(R.drawable.animate_unfavorite)
            metadataFavorite.contentDescription = getString(R.string.calabash_favorite_unchecked)
            AnimatorVectorSupport.getDrawable(metadataFavorite)?.start()
        }
    }

    // Runs the pagination once the end of the list is reached and detaches itself until re-enabled
    private fun scrollPagination(pagination: () -> Unit): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * The cast below requires the LinearLayoutManager installed in onCreate.
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recyclerView?.let {
                    val visibleItemCount = it.layoutManager!!.childCount
                    val totalItemCount = it.layoutManager!!.itemCount
                    val pastVisibleItems = (it.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Fires when the last visible row reaches the item count. For example, first
                    // visible 15 plus 5 visible rows against 20 items gives 20 >= 20, so it
                    // triggers.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        // findFirstVisibleItemPosition returns -1 when no row is laid out, and
                        // this check stops an empty list from paging.
                        if (pastVisibleItems >= 0) {
                            // Detaches before paging so later scroll events do not repeat the
                            // request. reenablePagination attaches it again.
                            it.removeOnScrollListener(scrollPaginationListener)
                            pagination()
                        }
                    }
                }
            }
        }
    }

    override fun play(episode: Episode, isBinge: Boolean, bingeAction: BingeAction?) {
        runOnBackground {
            // Playback goes to the base class's consumptionPresenter, not this screen's presenter.
            consumptionPresenter.play(episode, isBinge, bingeAction)
        }
    }

    override fun stopPlaying() {
        // Called directly on the caller's thread, with no runOnUI or runOnBackground wrapper.
        consumptionPresenter.stop()
    }

    override fun onShowBinge(nextEpisode: BingeNextEpisodeResult) {
        runOnBackground {
            // The qualified this reaches the activity's presenter from inside the lambda.
            this@ProgramConsumptionActivity.presenter.onShowBinge(nextEpisode)
        }
    }

    override fun showBinge(viewModel: BingeViewModel) {
        runOnUI {
            showBingeAction(viewModel)
        }
    }
    override fun hideBinge() {
        runOnUI {
            hideBingeAction()
        }
    }

    // Tells the base class which container hosts the player.
    override fun getPlayerContainerID(): Int {
        return R.id.episodesPlayerContainer
    }

    // Slides bingeContainer down with an accelerating interpolator. HideBingeEndListener receives
    // the view model and action for when the animation ends. If the container is null, no
    // animation runs and the listener never fires. It is not posted through runOnUI, and view
    // animations must start on the main thread.
    fun hideBinge(bingeViewModel: BingeViewModel, bingeAction: BingeAction) {
        val hide = AnimationUtils.loadAnimation(this, R.anim.set_translate_vertical_down)
        hide.interpolator = AccelerateInterpolator(1f)
        hide.setAnimationListener(hideBingeListener(bingeViewModel, bingeAction))
        bingeContainer?.startAnimation(hide)
    }

    override fun showEpisodeNotFound() {
        runOnUI {
            // The dialog is not cancelable, so only its positive button, handled by
            // videoNotFoundListener, closes it.
            AlertDialog.Builder(this, R.style.AppTheme_AlertDialogStyle)
                .setCancelable(false)
                .setTitle(R.string.video_not_found_in_list_title)
                .setMessage(R.string.video_not_found_in_list_message)
                .setPositiveButton(R.string.video_not_found_in_list_bt1, videoNotFoundListener)
                .create().show()
        }
    }

    // The screen's steps, each run by its helper class of this package.
    private fun scrollPaginationAction() = ScrollPaginationCallback(this)()

    // Each call builds a new helper and invokes it at once through its invoke operator, so no
    // helper state is kept between calls.
    private fun onEpisodeClick(id: Int) = EpisodeSelectedCallback(this)(id)

    private fun onEpisodeLoadMore() = ProgramSelectedCallback(this)()

    private fun onEpisodeAction(season: Int) = SeasonSelectedCallback(this)(season)

    private fun programItemAnimator() = ProgramItemAnimator()

    private fun retryAction() = RetryDialogAction(this)()

    private fun retryProgramAction() = RetryProgramDialogAction(this)()

    private fun episodeMetadataAction(metadataViewModel: MetadataViewModel) = EpisodeMetadataBinder(this, metadataViewModel)()

    private fun tapumeAction(image: String) = TapumeLoadAction(this, image)()

    private fun showBingeAction(viewModel: BingeViewModel) = BingeShowAction(this, viewModel)()

    private fun hideBingeAction() = HideBingeAnimationStarter(this)()

    private fun hideBingeListener(bingeViewModel: BingeViewModel, bingeAction: BingeAction) =
            HideBingeEndListener(this, bingeViewModel, bingeAction)

    // Refers to one shared object rather than building a new listener for each dialog.
    private val videoNotFoundListener = EpisodeNotFoundDismissListener
}
