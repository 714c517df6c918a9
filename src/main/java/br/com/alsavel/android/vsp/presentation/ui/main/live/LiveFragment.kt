/*
 * Sets up the Live list with SimulcastAdapter, and a HighLightScrollListener sharing the list's
 * vertical LinearLayoutManager. Lifecycle events are forwarded to the presenter on a background
 * thread. The presenter answers through the LiveView methods, most of which post to the UI thread,
 * many through small action classes that receive this fragment. As the GPSPermissionRepository,
 * the fragment keeps the caller's callback, asks on the UI thread and hands the Android result
 * back to that callback in the background.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivationCallback
import br.com.alsavel.android.vsp.domain.gps.ask.GPSPermissionCallback
import br.com.alsavel.android.vsp.domain.gps.ask.GPSPermissionRepository
import br.com.alsavel.android.vsp.presentation.android.utils.LocationUtils
import br.com.alsavel.android.vsp.presentation.ImageLoader
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.live.LivePresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.main.live.list.HighLightScrollListener
import br.com.alsavel.android.vsp.presentation.ui.main.live.list.SimulcastAdapter
import br.com.alsavel.android.vsp.presentation.ui.main.live.list.SimulcastViewModel

/**
 * The Live tab: what is on air now on each channel, the highlighted one behind the list, and the
 * geofencing and rooted-device labels.
 */
class LiveFragment : Fragment(), LiveView, GPSPermissionRepository {

    /**
     * Each callback is kept from its request until the result arrives, and a later request
     * replaces it. While it is null, the safe calls below drop any result.
     */
    private var gpsPermissionCallback: GPSPermissionCallback? = null
    private var askGPSActivationCallback: AskGPSActivationCallback? = null

    internal lateinit var presenter: LivePresenter
    internal lateinit var adapter: SimulcastAdapter
    internal lateinit var highLightScrollListener: HighLightScrollListener
    internal var error: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_older_live, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is passed twice, as the LiveView and as the GPS permission repository.
        presenter = LivePresenterFactory().create(this, requireContext(), this)
        adapter = SimulcastAdapter(LiveFragmentAdapterItemClick(this))
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The scroll listener uses the same layout manager as the RecyclerView, so it reads the
        // positions the list actually shows.
        highLightScrollListener = HighLightScrollListener(layoutManager, LiveFragmentHighLightListener(this))
        view.findViewById<RecyclerView>(R.id.recyclerview).apply {
            this.layoutManager = layoutManager
            adapter = this@LiveFragment.adapter
            addOnScrollListener(highLightScrollListener)
        }
        // The presenter starts in the background only after the list is wired, so its first
        // results have an adapter to land in.
        runOnBackground { presenter.onViewCreated() }
    }

    override fun onResume() {
        super.onResume()
        runOnBackground { presenter.onViewResumed() }
    }

    override fun onPause() {
        super.onPause()
        runOnBackground { presenter.onViewPaused() }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) runOnBackground { presenter.onViewVisible() }
    }

    /**
     * Touches views without posting through runOnUI, so callers must already be on the UI thread.
     */
    internal fun showLabel(label: View) {
        label.visibility = View.VISIBLE
        label.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.set_translate_vertical_up))
    }

    private fun hideLabel(labelId: Int) = runOnUI {
        // Only a label that is currently visible is animated out; a missing view, a destroyed
        // fragment or a label that is already hidden leaves everything as is.
        view?.findViewById<View>(labelId)?.takeIf { it.visibility == View.VISIBLE }?.let { label ->
            val animation = AnimationUtils.loadAnimation(activity, R.anim.set_translate_vertical_down)
            // The listener receives the label so the end of the animation can act on that same
            // view.
            animation.setAnimationListener(LiveFragmentHideLabelListener(label))
            label.startAnimation(animation)
        }
    }

    override fun showSimulcast(viewModels: List<SimulcastViewModel>, startPosition: Int) =
            runOnUI(LiveFragmentSimulcastAction(this, viewModels, startPosition))

    override fun showLoading() = runOnUI { requireView().findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE }

    override fun showScrollTip() {
        // The runnable runs directly on the caller's thread rather than being posted through
        // runOnUI.
        LiveFragmentScrollTipRunnable(this).run()
    }

    override fun showTryAgain(errorCode: Int) = runOnUI(LiveFragmentTryAgainAction(this, errorCode))

    override fun updateBG(backgroundURL: String) = runOnUI {
        ImageLoader.loadCenterCrop(requireContext(), backgroundURL, null, requireView().findViewById<ImageView>(R.id.backgroundImage))
    }

    override fun showGeofencingLabel() = runOnUI(LiveFragmentGeofencingLabelAction(this))

    override fun hideGeofencingLabel() = hideLabel(R.id.geofencingCard)

    override fun showRootLabel() = runOnUI(LiveFragmentRootLabelAction(this))

    override fun hideRootLabel() = hideLabel(R.id.geofenceRootCard)

    /**
     * view? makes this a no-op once the view has been destroyed.
     */
    override fun hideScrollTutorial() = runOnUI { view?.findViewById<View>(R.id.liveScrollTip)?.visibility = View.GONE }

    override fun askPermission(gpsPermissionCallback: GPSPermissionCallback) {
        this.gpsPermissionCallback = gpsPermissionCallback
        // The permission request is made on the UI thread with the LocationUtils request code, and
        // the answer comes back through onRequestPermissionsResult.
        runOnUI { requestPermissions(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), LocationUtils().MY_PERMISSIONS_REQUEST_GPS) }
    }

    override fun askGpsActivation(askGPSActivationCallback: AskGPSActivationCallback) {
        this.askGPSActivationCallback = askGPSActivationCallback
        runOnUI { LocationUtils().displayLocationSettingsRequest(requireActivity()) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is forwarded along with its request code, so the callback can
        // tell which request it answers.
        runOnBackground { gpsPermissionCallback?.onPermissionRequestResult(requestCode, grantResults) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes on to the activation callback with its request and result
        // codes, in the background.
        runOnBackground { askGPSActivationCallback?.onGpsActivationResult(requestCode, resultCode) }
    }
}
