/*
 * Builds the Explore screen from one sub-view per layout section. Each sub-view's onCreate, the
 * tracks presenter, the ads presenter and finally the explore presenter are then started in that
 * order on a background thread. The presenters report back through the ExploreView,
 * AdvertisementsView and TracksView methods, which post their view work with runOnUI. Ad placement
 * depends on shared state: the continue and editorial track counts are forwarded to the ads
 * presenter. Each ad layout sits at its stored position shifted by presenter.tracksOffset.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.fragment.app.Fragment

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore.ExplorePresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.explore.advertisement.AdvertisementsExplorePresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.track.editorial.TracksPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel
import br.com.alsavel.android.vsp.presentation.ui.main.explore.advertisement.AdvertisementsExplorePresenter
import br.com.alsavel.android.vsp.presentation.ui.main.explore.advertisement.AdvertisementsView
import br.com.alsavel.android.vsp.presentation.ui.main.explore.appreview.AppReviewViewImpl
import br.com.alsavel.android.vsp.presentation.ui.main.explore.channeltrack.ChannelsViewImpl
import br.com.alsavel.android.vsp.presentation.ui.main.explore.continuewatching.ContinueViewImpl
import br.com.alsavel.android.vsp.presentation.ui.main.explore.featured.FeaturedsViewImpl
import br.com.alsavel.android.vsp.presentation.ui.main.explore.premium.PremiumViewImpl
import br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.track.EditorialTrackViewImpl
import br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.tracks.TracksView

/**
 * The Explore tab: the search field, the app review prompt, featured, continue watching (while
 * there is something to continue), the channels, the premium channels, the editorial tracks and
 * the ads between them.
 */
class ExploreFragment : Fragment(), ExploreView, AdvertisementsView, TracksView {

    /**
     * Set in onViewCreated; every callback below reads it, so none may run before the view is
     * created.
     */
    internal lateinit var presenter: ExplorePresenter
    private lateinit var advertisementsPresenter: AdvertisementsExplorePresenter
    private lateinit var continueView: ContinueViewImpl

    /**
     * Parallel to advertisementsLayouts: the layout at index i belongs at child index
     * advertisementsPosition[i] + presenter.tracksOffset, so both lists must grow and be cleared
     * together, as removeAdsFromView does.
     */
    internal val advertisementsPosition = mutableListOf<Int>()
    internal val advertisementsLayouts = mutableListOf<View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_older_explore, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        presenter = ExplorePresenterFactory.create(this, activity)
        view.findViewById<View>(R.id.exploreSearch).setOnClickListener { presenter.onClickSearch() }
        advertisementsPresenter = AdvertisementsExplorePresenterFactory.create(this)
        val appReview = AppReviewViewImpl(activity, view.findViewById<ViewStub>(R.id.appReviewStub))
        val featureds = FeaturedsViewImpl(activity, view.findViewById(R.id.trackFeatureds))
        continueView = ContinueViewImpl(activity, view.findViewById(R.id.trackContinue), getString(R.string.explore_local))
        val channels = ChannelsViewImpl(activity, view.findViewById(R.id.trackChannels))
        val premium = PremiumViewImpl(activity, view.findViewById(R.id.trackPremium))
        val tracksPresenter = TracksPresenterFactory.make(this, activity)
        // All startup calls run off the main thread in this fixed order, and the sub-views and
        // presenters post their UI changes back with runOnUI.
        runOnBackground {
            appReview.onCreate()
            featureds.onCreate()
            continueView.onCreate()
            channels.onCreate()
            premium.onCreate()
            tracksPresenter.onViewCreated()
            advertisementsPresenter.build()
            presenter.onViewCreated()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only becoming visible triggers a refresh; being hidden sends nothing to the presenter.
        if (!hidden) runOnBackground { presenter.onViewVisible() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The continue view is torn down right away on the calling thread, while the presenters
        // are torn down later in the background.
        continueView.onDestroy()
        runOnBackground {
            presenter.onViewDestroyed()
            advertisementsPresenter.onDestroyView()
        }
    }

    override fun addContinueTrack() {
        // The ads presenter gets the continue track's presence as a count, 1 here and 0 on
        // removal, on the caller's thread before the visibility change is posted.
        advertisementsPresenter.notifyContinuePresenceInTracks(1)
        runOnUI { requireView().findViewById<View>(R.id.trackContinue).visibility = View.VISIBLE }
    }

    override fun removeContinueTrack() {
        advertisementsPresenter.notifyContinuePresenceInTracks(0)
        runOnUI { requireView().findViewById<View>(R.id.trackContinue).visibility = View.GONE }
    }

    override fun addEditorialTrack(track: Track) = runOnUI {
        // The layout is inflated without a parent and appended at the end of the container, after
        // any view already in it. EditorialTrackViewImpl binds the track to that layout, and its
        // instance is not kept.
        val layout = View.inflate(activity, R.layout.include_track_editorial, null)
        requireView().findViewById<LinearLayout>(R.id.exploreParentLinearContainer).addView(layout)
        EditorialTrackViewImpl(requireActivity(), track, layout, getString(R.string.explore_local))
    }

    /**
     * The editorial track count goes straight to the ads presenter on the caller's thread.
     */
    override fun notifyCount(tracksCount: Int) = advertisementsPresenter.notifyEditorialsPresenceInTracks(tracksCount)

    override fun updateAdvertisementsPosition() = runOnUI {
        val container = requireView().findViewById<LinearLayout>(R.id.exploreParentLinearContainer)
        // All ads are removed first and then re-added in list order, so each index counts the ads
        // already inserted before it. For example, with tracksOffset 2 and positions [1, 4], the
        // ads go to child indexes 3 and then 6.
        advertisementsLayouts.forEach { container.removeView(it) }
        advertisementsLayouts.forEachIndexed { i, layout -> container.addView(layout, advertisementsPosition[i] + presenter.tracksOffset) }
    }

    override fun showAdvertisement(advertisements: List<AdvertisementViewModel>) {
        // newAdsCreated is called once per ad on the caller's thread before the ads are shown, so
        // three ads give three calls.
        advertisements.forEach { _ -> presenter.newAdsCreated() }
        runOnUI(ShowAdvertisementAction(this, advertisements))
    }

    override fun removeAdsFromView() = runOnUI {
        // Uses view? instead of requireView(), so nothing is removed once the view is gone, but
        // both lists are still cleared.
        val container = view?.findViewById<LinearLayout>(R.id.exploreParentLinearContainer)
        advertisementsLayouts.forEach { container?.removeView(it) }
        advertisementsLayouts.clear()
        advertisementsPosition.clear()
    }
}
