/*
 * Shows the featured track of an explore screen and relays its user actions to a presenter created
 * for this view. The constructor sets up the list of featured items, and onCreate then asks the
 * presenter to load. The presenter calls back through the FeaturedsView methods, and each one
 * posts its work with the activity's runOnUI. Clicks and retries go back to the presenter through
 * runOnBackground. The activity and the track view are held only weakly, so updates that arrive
 * after either is gone do nothing.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.featured

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.android.widget.ShimmerLoadingView
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore.featured.FeaturedsPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.main.explore.ExploreTracksItemDecoration
import java.lang.ref.WeakReference

class FeaturedsViewImpl(activity : Activity, trackFeatureds: View) : FeaturedsView {

    /**
     * Weak, so a presenter callback cannot keep the activity alive, and callbacks become no-ops
     * once it is collected.
     */
    private val activityRef = WeakReference(activity)
    internal val trackFeaturedRef = WeakReference(trackFeatureds)
    /**
     * The factory receives this view, which becomes the target of the presenter's update calls.
     */
    internal val presenter = FeaturedsPresenterFactory.create(activity, this)

    /**
     * Declared above init because Kotlin runs initializers in order, so the adapter must exist
     * before init assigns it to the list.
     */
    private val adapter = FeaturedsAdapter(object : FeaturedClickListener {
        override fun onClickFeatured(position : Int) {
            runOnBackground {
                presenter.onClickFeatured(position)
            }
        }
    })

    init {
        // When resources is null the spacing falls back to 0f, giving items no extra gap.
        val horizontalSpace = activity.resources?.getDimension(R.dimen.track_padding) ?: 0f
        val verticalSpace = activity.resources?.getDimension(R.dimen.track_item_spacing) ?: 0f

        // One span with horizontal orientation lays the featured items out as a single row that
        // scrolls sideways.
        trackFeatureds
                .findViewById<RecyclerView>(R.id.featuredRecyclerView)
                .layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false)

        trackFeatureds
                .findViewById<RecyclerView>(R.id.featuredRecyclerView)
                .addItemDecoration(ExploreTracksItemDecoration(verticalSpace, horizontalSpace))
        trackFeatureds
                .findViewById<RecyclerView>(R.id.featuredRecyclerView)
                .adapter = adapter
    }

    /**
     * Call after construction, so the list is ready before the presenter starts sending data.
     */
    fun onCreate() {
        runOnBackground {
            presenter.onViewCreated()
        }
    }

    /**
     * Replaces the adapter's contents with the given models.
     */
    override fun updateFeatureds(featuredViewModels: List<FeaturedViewModel>) {
        activityRef.get()?.runOnUI {
            adapter.update(featuredViewModels)
        }
    }

    override fun setFeaturedsTrackTitle(title: String?) {
        activityRef.get()?.runOnUI {
            trackFeaturedRef.get()?.let {
                it.findViewById<TextView>(R.id.headerTitle)?.text = title
            }
        }
    }

    override fun hideFeaturedsShowAll() {
        activityRef.get()?.runOnUI {
            trackFeaturedRef.get()?.let {
                it.findViewById<Button>(R.id.headerShowAllButton)?.visibility = View.GONE
            }
        }
    }

    override fun showFeaturedLoading() {
        activityRef.get()?.runOnUI {
            trackFeaturedRef.get()?.let {
                it.findViewById<ShimmerLoadingView>(R.id.featuredsLoadingView)?.visibility = View.VISIBLE
            }
        }
    }

    override fun hideFeaturedLoading() {
        activityRef.get()?.runOnUI {
            trackFeaturedRef.get()?.let {
                it.findViewById<ShimmerLoadingView>(R.id.featuredsLoadingView)?.visibility = View.GONE
            }
        }
    }

    /**
     * Stops the shimmer animation and shows the error view. Its retry button then tells the
     * presenter through emptyStateButtonClicked.
     */
    override fun showFeaturedEmptyState() {
        activityRef.get()?.runOnUI {
            trackFeaturedRef.get()?.let {
                it.findViewById<ShimmerLoadingView>(R.id.featuredsLoadingView).stopAnimation()
                it.findViewById<View>(R.id.featuredsErrorView).visibility = View.VISIBLE

                it.findViewById<View>(R.id.featuredsErrorView)
                        .findViewById<Button>(R.id.tryAgainButton).setOnClickListener(
                        {
                            runOnBackground {
                                presenter.emptyStateButtonClicked()
                            }
                        })
            }

        }
    }

    /**
     * Reverses showFeaturedEmptyState by restarting the shimmer and hiding the error view.
     */
    override fun hideFeaturedEmptyState() {
        activityRef.get()?.runOnUI {
            trackFeaturedRef.get()?.let {
                it.findViewById<ShimmerLoadingView>(R.id.featuredsLoadingView).startAnimation()
                it.findViewById<View>(R.id.featuredsErrorView).visibility = View.GONE
            }
        }
    }

    /**
     * Returns null once the activity has been collected.
     */
    override fun getFeaturedTrackName(): String? = activityRef.get()?.getString(R.string.featured_track_name)

    /**
     * The positive button resends the same position to onClickFeatured, so retrying repeats the
     * failed click. The negative button has no listener and only closes the dialog.
     */
    override fun showFeaturedConnectionError(position : Int) {
        activityRef.get()?.let {
            it.runOnUI {
                AlertDialog.Builder(it, R.style.AppTheme_AlertDialogStyle)
                        .setCancelable(true)
                        .setTitle(R.string.request_failure_title)
                        .setMessage(R.string.request_failure_message)
                        .setPositiveButton(R.string.request_failure_bt1, DialogInterface.OnClickListener { dialog, id ->
                            dialog.dismiss()
                            runOnBackground {
                                presenter.onClickFeatured(position)
                            }
                        })
                        .setNegativeButton(R.string.request_failure_bt2, null).create().show()
            }
        }
    }
}
