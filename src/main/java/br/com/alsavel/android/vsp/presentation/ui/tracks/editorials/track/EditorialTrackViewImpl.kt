/*
 * Binds one editorial track's container view. At construction it configures a horizontal
 * RecyclerView and shimmer placeholders according to the track's image type, attaches the adapter,
 * and starts the presenter on a background thread. The presenter then drives the view through the
 * EditorialTrackView callbacks. Every callback does nothing if the activity has been collected,
 * and otherwise runs its work through runOnUI. Child views (the loading placeholders, the error
 * view with its retry button, the header title and the show-all button) are looked up by id on
 * each call rather than cached.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.track

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.editorial.ImageType
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.android.utils.ViewSupport
import br.com.alsavel.android.vsp.presentation.android.widget.ShimmerLoadingView
import br.com.alsavel.android.vsp.presentation.factory.presentation.track.editorial.EditorialTrackPresenterFactory
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelAdapter

import java.lang.ref.WeakReference

class EditorialTrackViewImpl(
        activity: Activity,
        track: Track,
        editorialContainer: View,
        local: String
) : EditorialTrackView {
    /**
     * Weak references keep this view from holding the activity or container alive. Callbacks drop
     * their work once the activity is gone, and container lookups are skipped once the container
     * is.
     */
    private val activityRef = WeakReference(activity)
    private val containerRef = WeakReference(editorialContainer)
    /**
     * The presenter receives `this` while construction is still in progress: the adapter field and
     * the init block have not run yet at this point.
     */
    private val trackPresenter: EditorialTrackPresenter = EditorialTrackPresenterFactory.make(this, track, activity, local)
    /**
     * The adapter shares the same presenter instance the view delegates to, so item events and
     * view callbacks reach one presenter.
     */
    private val adapter = MediaViewModelAdapter(activity, trackPresenter)

    init {

        // Layout manager, sizing and placeholder cells are configured before the adapter is
        // attached and before the presenter is started below.
        setupView(editorialContainer, activity, track)
        editorialContainer.findViewById<RecyclerView>(R.id.editorialRecyclerView).adapter = adapter

        val headerView = editorialContainer.findViewById<Button>(R.id.headerShowAllButton)
        // The show-all button may be absent from the layout, hence the nullable wiring. The click
        // is handed to a background thread with the track captured at construction.
        headerView?.setOnClickListener { runOnBackground { trackPresenter.goToShowAll(track) } }
        // Starts the presenter off the UI thread; its results arrive later through the callbacks
        // below.
        runOnBackground { trackPresenter.onViewCreated() }
    }

    /**
     * Items are appended to the adapter, not replacing what it already holds. The show-all button
     * is VISIBLE only when showAll is true and GONE otherwise.
     */
    override fun updateEditorial(mediaViewModels: List<MediaViewModel>, showAll: Boolean, trackName: String) {
        activityRef.get()?.runOnUI {
            adapter.add(mediaViewModels)
            trackPresenter.hideLoadingAnimation()
            containerRef.get()?.findViewById<View>(R.id.editorialHeader)?.findViewById<Button>(R.id.headerShowAllButton)?.visibility = if (showAll) View.VISIBLE else View.GONE
        }
    }

    /**
     * Reveals the error view and sets the retry listener each time it is shown; setOnClickListener
     * replaces any earlier listener rather than stacking another.
     */
    override fun showAgain() {
        activityRef.get()?.runOnUI {
            containerRef.get()?.apply {
                findViewById<View>(R.id.editorialsErrorView)?.visibility = View.VISIBLE
                findViewById<View>(R.id.editorialsErrorView)
                        ?.findViewById<Button>(R.id.tryAgainButton)
                        ?.setOnClickListener {
                            runOnBackground { trackPresenter.onTryAgainClicked() }
                        }

                trackPresenter.stopLoadingAnimation()
            }
        }
    }

    /**
     * Acts only when the images shimmer view exists and has a cellCount, which setupView sets from
     * a resource integer. If that resource gives 4, four placeholder cells are added before the
     * presenter starts the animation.
     */
    override fun showLoading() {
        activityRef.get()?.runOnUI {
            containerRef.get()?.apply {
                val cellCount = findViewById<ShimmerLoadingView>(R.id.editorialsImagesLoadingView)?.cellCount
                if(cellCount != null) {
                    findViewById<ShimmerLoadingView>(R.id.editorialsImagesLoadingView)?.addViews(cellCount)
                    trackPresenter.showLoadingAnimation()
                    findViewById<RecyclerView>(R.id.editorialRecyclerView)?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The card variants touch only the images shimmer row. In card mode setupView already hides
     * the programs and titles rows, so those stay hidden.
     */
    override fun startCardLoading() {
        activityRef.get()?.runOnUI {
            containerRef.get()?.apply {
                findViewById<ShimmerLoadingView>(R.id.editorialsImagesLoadingView)?.startAnimation()
            }
        }
    }

    override fun stopCardLoading() {
        activityRef.get()?.runOnUI {
            containerRef.get()?.apply {
                findViewById<ShimmerLoadingView>(R.id.editorialsImagesLoadingView)?.stopAnimation()
            }
        }
    }

    override fun hideCardLoading() {
        activityRef.get()?.runOnUI {
            containerRef.get()?.apply {
                findViewById<ShimmerLoadingView>(R.id.editorialsImagesLoadingView)?.visibility = View.GONE
            }
        }
    }

    override fun showCardLoading() {
        activityRef.get()?.runOnUI {
            containerRef.get()?.apply {
                findViewById<ShimmerLoadingView>(R.id.editorialsImagesLoadingView)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The thumb variants drive all three shimmer rows together, matching the thumb layout in which
     * all three stay visible.
     */
    override fun startThumbLoading() {
        activityRef.get()?.runOnUI {
            containerRef.get()?.apply {
                findViewById<ShimmerLoadingView>(R.id.editorialsImagesLoadingView)?.startAnimation()
                findViewById<ShimmerLoadingView>(R.id.editorialsProgramsLoadingView)?.startAnimation()
                findViewById<ShimmerLoadingView>(R.id.editorialsTitlesLoadingView)?.startAnimation()
            }
        }
    }

    override fun stopThumbLoading() {
        activityRef.get()?.runOnUI {
            containerRef.get()?.apply {
                findViewById<ShimmerLoadingView>(R.id.editorialsImagesLoadingView)?.stopAnimation()
                findViewById<ShimmerLoadingView>(R.id.editorialsProgramsLoadingView)?.stopAnimation()
                findViewById<ShimmerLoadingView>(R.id.editorialsTitlesLoadingView)?.stopAnimation()
            }
        }
    }

    override fun hideThumbLoading() {
        activityRef.get()?.runOnUI {
            containerRef.get()?.apply {
                findViewById<ShimmerLoadingView>(R.id.editorialsImagesLoadingView)?.visibility = View.GONE
                findViewById<ShimmerLoadingView>(R.id.editorialsProgramsLoadingView)?.visibility = View.GONE
                findViewById<ShimmerLoadingView>(R.id.editorialsTitlesLoadingView)?.visibility = View.GONE
            }
        }
    }

    /**
     * Each row is looked up through its own containerRef.get(), so each is shown only if the
     * container is still reachable at that lookup.
     */
    override fun showThumbLoading() {
        activityRef.get()?.runOnUI {
            containerRef.get()?.apply {
                findViewById<ShimmerLoadingView>(R.id.editorialsImagesLoadingView)?.visibility = View.VISIBLE
            }
            containerRef.get()?.apply {
                findViewById<ShimmerLoadingView>(R.id.editorialsProgramsLoadingView)?.visibility = View.VISIBLE
            }
            containerRef.get()?.apply {
                findViewById<ShimmerLoadingView>(R.id.editorialsTitlesLoadingView)?.visibility = View.VISIBLE
            }
        }
    }

    override fun hideTryAgain() {
        activityRef.get()?.runOnUI {
            // The presenter's loading animation is restarted in the same UI-thread block that
            // hides the error view, just before it is hidden.
            trackPresenter.startLoadingAnimation()
            containerRef.get()?.apply {
                findViewById<View>(R.id.editorialsErrorView)?.visibility = View.GONE
            }
        }
    }

    override fun setEditorialTrackName(name: String) {
        activityRef.get()?.runOnUI {
            // Only the first character is upper-cased, so "news" becomes "News" and the rest is
            // left as given.
            val trackName = name.capitalize()
            containerRef.get()
                    ?.findViewById<View>(R.id.editorialHeader)
                    ?.findViewById<TextView>(R.id.headerTitle)
                    ?.apply {
                        text = trackName
                    }
        }
    }

    /**
     * Sizes the list and placeholders per image type. THUMB uses vertical-thumb dimensions and
     * keeps all three shimmer rows. Any other type uses card dimensions and hides the programs and
     * titles rows.
     */
    private fun setupView(editorialContainer: View, activity: Activity, track: Track) {

        // The container gets an id from ViewSupport.generateViewId, replacing whatever id the
        // layout gave it.
        editorialContainer.id = ViewSupport.generateViewId()

        with(editorialContainer.findViewById<RecyclerView>(R.id.editorialRecyclerView)) {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip relayout of itself on updates.
        editorialContainer.findViewById<RecyclerView>(R.id.editorialRecyclerView).setHasFixedSize(true)
        if (track.imageType == ImageType.THUMB) {
            editorialContainer.apply {
                findViewById<RecyclerView>(R.id.editorialRecyclerView).apply {
                    // getDimension returns pixels as a float, truncated by toInt. The minimum
                    // height keeps the row from collapsing while it has no items.
                    minimumHeight = activity.resources.getDimension(R.dimen.item_thumb_vertical_height).toInt()
                }
                findViewById<ShimmerLoadingView>(R.id.editorialsImagesLoadingView).apply {
                    cellWidth = activity.resources.getDimension(R.dimen.vertical_thumb_width)
                    cellHeight = activity.resources.getDimension(R.dimen.vertical_thumb_height)
                    // This cellCount is what showLoading reads to decide how many placeholder
                    // cells to add.
                    cellCount = activity.resources.getInteger(R.integer.anim_thumb_cell_count)
                }
                // The content description differs between thumb and card mode, so the two list
                // kinds can be told apart by description.
                findViewById<RecyclerView>(R.id.editorialRecyclerView).contentDescription = activity.resources.getString(R.string.calabash_tracks_thumb)
            }
        } else {
            editorialContainer.apply {
                findViewById<RecyclerView>(R.id.editorialRecyclerView).apply {
                    minimumHeight = activity.resources.getDimension(R.dimen.item_card_height).toInt()
                }
                findViewById<ShimmerLoadingView>(R.id.editorialsImagesLoadingView).apply {
                    cellWidth = activity.resources.getDimension(R.dimen.card_width)
                    cellHeight = activity.resources.getDimension(R.dimen.card_height)
                    cellCount = activity.resources.getInteger(R.integer.anim_card_cell_count)
                }
                findViewById<ShimmerLoadingView>(R.id.editorialsProgramsLoadingView).apply {
                    visibility = View.GONE
                }
                findViewById<ShimmerLoadingView>(R.id.editorialsTitlesLoadingView).apply {
                    visibility = View.GONE
                }
                findViewById<RecyclerView>(R.id.editorialRecyclerView).contentDescription = activity.resources.getString(R.string.calabash_tracks_card)
            }
        }
    }
}
