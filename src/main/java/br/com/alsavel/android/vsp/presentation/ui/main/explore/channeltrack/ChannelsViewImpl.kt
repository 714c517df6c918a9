/*
 * Binds the channels track layout to a ChannelsPresenter. The constructor builds the presenter and
 * adapter, sets up a single-row horizontal grid, and routes channel and show-all clicks to the
 * presenter; onCreate starts the load. Presenter callbacks arrive on background threads, so each
 * view method wraps its widget work in the activity's runOnUI. The activity and track view are
 * both held weakly, and calls become no-ops once either is gone.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.android.widget.ShimmerLoadingView
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore.channeltrack.ChannelsPresenterFactory
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.main.explore.ExploreTracksItemDecoration
import java.lang.ref.WeakReference

class ChannelsViewImpl(activity: Activity, trackChannels: View) : ChannelsView {

    private val adapter: ChannelsAdapter
    internal val presenter: ChannelsPresenter
    internal val trackChannelsRef : WeakReference<View>
    private val activityRef : WeakReference<Activity>


    init {

        // The factory receives this object, so the presenter's weak view reference points here;
        // the isTablet flag later decides the show-all button's visibility.
        presenter = ChannelsPresenterFactory.create(activity, this, activity.isTablet())
        adapter = ChannelsAdapter(activity, object: ChannelClickListener {
            override fun onClickChannel(position: Int, sharedElement: View) {
                presenter.channelClicked(position, sharedElement)
            }
        })
        activityRef = WeakReference(activity)
        trackChannelsRef = WeakReference(trackChannels)

        // If resources are missing, spacing and padding fall back to 0f.
        val spacing = activity.resources?.getDimension(R.dimen.track_item_spacing) ?: 0f
        val padding = activity.resources?.getDimension(R.dimen.track_padding) ?: 0f

        with(trackChannels) {

            val channelsRecyclerView = findViewById<RecyclerView>(R.id.channelsRecyclerView)
            // A span count of 1 with horizontal orientation gives one scrolling row.
            channelsRecyclerView.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false)
            channelsRecyclerView.addItemDecoration(ExploreTracksItemDecoration(spacing, padding))
            channelsRecyclerView.adapter = adapter

            findViewById<Button>(R.id.headerShowAllButton).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Like every presenter call made from this class, navigation is started
                    // through runOnBackground.
                    runOnBackground { presenter.showAllClicked() }
                }
            })
        }
    }

    fun onCreate() {
        // Nothing loads until this is called; the constructor only wires up the views.
        runOnBackground { presenter.onViewCreated() }
    }

    override fun setChannelsTrackTitle(title: String) {
        activityRef.get()?.runOnUI {
            trackChannelsRef.get()?.findViewById<TextView>(R.id.headerTitle)?.text = title
        }
    }

    override fun showShowAllChannel() {
        activityRef.get()?.runOnUI {
            trackChannelsRef.get()?.findViewById<Button>(R.id.headerShowAllButton)?.visibility = View.VISIBLE
        }
    }

    override fun hideShowAllChannel() {
        activityRef.get()?.runOnUI {
            trackChannelsRef.get()?.findViewById<Button>(R.id.headerShowAllButton)?.visibility = View.GONE
        }
    }

    override fun updateChannels(channelViewModels: List<ChannelViewModel>) {
        activityRef.get()?.runOnUI {
            // Copies the models into a new ArrayList before handing them to the adapter, so the
            // adapter gets its own list.
            adapter.update(ArrayList(channelViewModels))
        }
    }

    override fun showChannelsLoading() {
        activityRef.get()?.runOnUI {
            trackChannelsRef.get()?.findViewById<ShimmerLoadingView>(R.id.channelsLoadingView)?.visibility = View.VISIBLE
        }
    }

    override fun hideChannelsLoading() {
        activityRef.get()?.runOnUI {
            trackChannelsRef.get()?.findViewById<ShimmerLoadingView>(R.id.channelsLoadingView)?.visibility = View.GONE
        }
    }

    override fun hideChannelsEmptyState() {
        activityRef.get()?.runOnUI {
            trackChannelsRef.get()?.let { track ->
                track.findViewById<ShimmerLoadingView>(R.id.channelsLoadingView).startAnimation()
                track.findViewById<View>(R.id.channelsErrorView).visibility = View.GONE
            }
        }
    }

    override fun showChannelsEmptyState() {
        activityRef.get()?.runOnUI {
            trackChannelsRef.get()?.let { track ->
                with(track) {
                    // The shimmer is stopped while the error view is shown, and
                    // hideChannelsEmptyState starts it again.
                    findViewById<ShimmerLoadingView>(R.id.channelsLoadingView).stopAnimation()
                    findViewById<View>(R.id.channelsErrorView).visibility = View.VISIBLE
                    // The retry listener is set each time the empty state appears, replacing the
                    // previous one; the retry itself runs through runOnBackground.
                    findViewById<View>(R.id.channelsErrorView).findViewById<Button>(R.id.tryAgainButton).setOnClickListener {
                        runOnBackground { presenter.emptyStateButtonClicked() }
                    }
                }
            }
        }
    }

}
