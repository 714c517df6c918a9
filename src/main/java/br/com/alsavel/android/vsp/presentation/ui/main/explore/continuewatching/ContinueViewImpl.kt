/*
 * Drives the continue-watching track section of a screen, showing its media items in a horizontal
 * RecyclerView and switching between shimmer placeholders, the list and a try-again container. The
 * constructor gets a presenter from the factory, builds an adapter that reports item events to
 * that same presenter, and sets the header. Each view callback posts its view work to the UI
 * thread through the held activity. Lifecycle and retry calls reach the presenter on a background
 * thread. The activity and the section view are held weakly, so once either is collected the
 * matching updates do nothing.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.continuewatching

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.android.widget.ShimmerLoadingView
import br.com.alsavel.android.vsp.presentation.factory.presentation.track.continue_.ContinuePresenterFactory
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelAdapter
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelAdapterListener
import br.com.alsavel.android.vsp.presentation.ui.tracks.continue_.ContinuePresenter
import br.com.alsavel.android.vsp.presentation.ui.tracks.continue_.ContinueView

import java.lang.ref.WeakReference

class ContinueViewImpl(activity: Activity,
                       trackContinue: View,
                       local: String) : ContinueView {

    /**
     * If the activity has been collected, every runOnUI callback below is skipped entirely,
     * including adapter changes.
     */
    private val activityRef = WeakReference(activity)
    private val trackContinueRef = WeakReference(trackContinue)
    private val presenter: ContinuePresenter
    private val adapter: MediaViewModelAdapter

    init {
        val context = activity as Context
        presenter = ContinuePresenterFactory.create(context, this, local)
        // The presenter must also implement MediaViewModelAdapterListener, or this cast throws
        // during construction.
        adapter = MediaViewModelAdapter(context, presenter as MediaViewModelAdapterListener)

        // The title lookup tolerates a missing view, but the RecyclerView lookups below assume the
        // view exists.
        trackContinue.findViewById<TextView>(R.id.headerTitle)?.text = activity.getString(R.string.ux_continue_track_name)
        trackContinue.visibility = View.VISIBLE

        // The adapter and the horizontal, non-reversed layout manager are attached here, before
        // onCreate asks the presenter for data.
        trackContinue.findViewById<RecyclerView>(R.id.continueRecyclerView).adapter = adapter
        trackContinue.findViewById<RecyclerView>(R.id.continueRecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        trackContinue.findViewById<RecyclerView>(R.id.continueRecyclerView).contentDescription = activity.resources.getString(R.string.calabash_tracks_thumb)
    }

    fun onCreate() {
        // Call this after construction. The presenter's callbacks come back through the overrides
        // below.
        runOnBackground { presenter.onViewCreated() }
    }

    fun onDestroy() {
        runOnBackground { presenter.onViewDestroyed() }
    }

    /**
     * The items are added to what the adapter already holds, and nothing is replaced. The
     * placeholders become INVISIBLE, which keeps their space, unlike the GONE in
     * hideContinueLoading. The show-all button is hidden and its click listener is removed.
     */
    override fun updateContinue(medias: List<MediaViewModel>) {
        activityRef.get()?.runOnUI {
            showRecyclerView()
            appendMediasToAdapter(medias)
            setLoadingInvisible()
            hideTryAgain()
            disableShowAllButton()
        }
    }

    /**
     * Progress is looked up by item id, not by list position.
     */
    override fun addContinueProgress(id: Int, progressInPercent: Int) {
        activityRef.get()?.runOnUI {
            adapter.updateProgress(id, progressInPercent)
        }
    }

    override fun removeContinueProgress(id: Int) {
        activityRef.get()?.runOnUI {
            adapter.removeProgress(id)
        }
    }

    /**
     * The list becomes INVISIBLE, so it keeps its space. stopLoadingAnimation makes the
     * placeholders visible again but still, so they stay next to the try-again container.
     */
    override fun showTryAgainState() {
        activityRef.get()?.runOnUI {
            setRecyclerViewInvisible()
            setupTryAgainButton()
            showTryAgainContainer()
            stopLoadingAnimation()
        }
    }

    /**
     * The index is an adapter position and is passed unchanged.
     */
    override fun removeContinue(index: Int) {
        activityRef.get()?.runOnUI { adapter.remove(index) }
    }

    override fun clearContinue() {
        activityRef.get()?.runOnUI { adapter.clear() }
    }

    override fun addContinue(insertedPosition: Int, viewModel: MediaViewModel) {
        activityRef.get()?.runOnUI {  adapter.add(insertedPosition, viewModel) }
    }

    override fun showContinueLoading() {
        activityRef.get()?.runOnUI {
            setRecyclerViewInvisible()
            showLoading()
            hideTryAgain()
        }
    }

    /**
     * This section always reports track index 0.
     */
    override fun getContinueTrackIndex(): Int {
        return 0
    }

    override fun getContinueTrackName(): String {
        // Gives the same text as the header title, or an empty string once the activity is gone.
        return activityRef.get()?.getString(R.string.ux_continue_track_name) ?: ""
    }

    override fun hideContinueLoading() {
        activityRef.get()?.runOnUI {
            showRecyclerView()
            hideLoading()
        }
    }



    private fun appendMediasToAdapter(medias: List<MediaViewModel>) = adapter.add(medias)

    private fun setupTryAgainButton() {
        trackContinueRef.get()?.let {
            // Each time the try-again state is shown, this listener replaces the earlier one. A
            // tap asks the presenter to retry off the main thread.
            it.findViewById<View>(R.id.continueTryAgain)?.findViewById<Button>(R.id.tryAgainButton)?.setOnClickListener {
                runOnBackground { presenter.onClickTryAgain() }
            }
        }
    }

    private fun showTryAgainContainer() { trackContinueRef.get()?.findViewById<View>(R.id.continueTryAgain)?.visibility = View.VISIBLE }
    private fun setRecyclerViewInvisible() { trackContinueRef.get()?.findViewById<RecyclerView>(R.id.continueRecyclerView)?.visibility = View.INVISIBLE }

    private fun showLoading() {
        trackContinueRef.get()?.apply {
            // The section has exactly three placeholder views, and each one is handled on its own.
            findViewById<ShimmerLoadingView>(R.id.continueLoading1)?.visibility = View.VISIBLE
            findViewById<ShimmerLoadingView>(R.id.continueLoading2)?.visibility = View.VISIBLE
            findViewById<ShimmerLoadingView>(R.id.continueLoading3)?.visibility = View.VISIBLE
        }
    }

    private fun showRecyclerView() { trackContinueRef.get()?.findViewById<RecyclerView>(R.id.continueRecyclerView)?.visibility = View.VISIBLE }

    private fun hideLoading() {
        // GONE collapses the placeholders' space, while setLoadingInvisible keeps it.
        trackContinueRef.get()?.findViewById<ShimmerLoadingView>(R.id.continueLoading1)?.visibility = View.GONE
        trackContinueRef.get()?.findViewById<ShimmerLoadingView>(R.id.continueLoading2)?.visibility = View.GONE
        trackContinueRef.get()?.findViewById<ShimmerLoadingView>(R.id.continueLoading3)?.visibility = View.GONE
    }

    private fun stopLoadingAnimation() {
        // The placeholders are made visible first, so the stopped shimmer can still be seen.
        showLoading()
        trackContinueRef.get()?.findViewById<ShimmerLoadingView>(R.id.continueLoading1)?.stopAnimation()
        trackContinueRef.get()?.findViewById<ShimmerLoadingView>(R.id.continueLoading2)?.stopAnimation()
        trackContinueRef.get()?.findViewById<ShimmerLoadingView>(R.id.continueLoading3)?.stopAnimation()
    }

    private fun setLoadingInvisible() {
        trackContinueRef.get()?.findViewById<ShimmerLoadingView>(R.id.continueLoading1)?.visibility = View.INVISIBLE
        trackContinueRef.get()?.findViewById<ShimmerLoadingView>(R.id.continueLoading2)?.visibility = View.INVISIBLE
        trackContinueRef.get()?.findViewById<ShimmerLoadingView>(R.id.continueLoading3)?.visibility = View.INVISIBLE
    }

    private fun hideTryAgain() { trackContinueRef.get()?.findViewById<View>(R.id.continueTryAgain)?.visibility = View.GONE }
    private fun disableShowAllButton() {
        trackContinueRef.get()?.let {
            // The button sits inside the header container. Removing its listener means a tap does
            // nothing if the button is shown again.
            it.findViewById<View>(R.id.continueHeader)?.findViewById<Button>(R.id.headerShowAllButton)
                    ?.apply {
                        visibility = View.GONE
                        setOnClickListener(null)
                    }
        }
    }
}
