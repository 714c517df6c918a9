/*
 * Hosts the Epga2View programme grid and acts as the EpgView for an EpgController built in
 * onViewCreated. Day selections and programme clicks from the grid go to the controller. The
 * controller answers through update, showError, hideError and showDetails, which may come from
 * background threads, so each one hops to the UI thread. The last channel list is cached so a
 * clicked programme can be mapped to its channel's position. Saved fragment state lives in a
 * companion field shared by every instance.
 */
package com.selvoro.globosatplay.epg.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selvoro.epga2.model.Epga2Channel
import com.selvoro.epga2.model.Epga2ChannelContent
import com.selvoro.epga2.ui.callback.Epga2OnDayListener
import com.selvoro.epga2.ui.callback.Epga2ProgramClickListener
import com.selvoro.epga2.ui.view.Epga2View
import com.selvoro.globosatplay.broadcast.Detail
import com.selvoro.globosatplay.core.contracts.EpgFragmentNavigator
import com.selvoro.globosatplay.core.extensions.runOnBackground
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import com.selvoro.globosatplay.core.fragment.StatelessFragment
import com.selvoro.globosatplay.epg.EPGInjection
import com.selvoro.globosatplay.epg.EpgController
import com.selvoro.globosatplay.epg.R
import java.io.Serializable
import java.util.Date

abstract class EpgFragment : StatelessFragment(), EpgView {

    lateinit var controller: EpgController

    private var savedInstanceState: Bundle? = null

    /**
     * Set only alongside setChannels, so it always matches what the grid shows.
     */
    private var channelList: List<Epga2Channel>? = null

    /**
     * Failures are printed and leave the previously saved state in place.
     */
    override fun saveState(supportFragmentManager: FragmentManager) {
        try {
            epgSavedState = supportFragmentManager.saveFragmentInstanceState(this)
        } catch (e: java.lang.IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * setInitialSavedState only takes effect if called before the fragment is added.
     */
    override fun restoreState() {
        setInitialSavedState(epgSavedState)
    }

    companion object {

        private const val INSTANCE_CHANNEL_LIST = "instanceChannelList"

        /**
         * Static, so it outlives any single fragment instance and is overwritten by each saveState
         * call.
         */
        private var epgSavedState: Fragment.SavedState? = null
    }

    /**
     * Reuses cached channels if present; otherwise it asks the controller to load again.
     */
    private fun restoreViewState() {
        channelList
            ?.let { update(it) }
            ?: controller.onViewCreated()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_epg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).also { activity ->
            activity.setSupportActionBar(activity.findViewById<Toolbar>(R.id.toolbar))
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.setScreenOrientation()
        }
        // The controller is created here, so the lateinit field is unset until the view exists;
        // onDestroy checks for that.
        controller = EPGInjection(this).make()
        this.savedInstanceState = savedInstanceState
        controller.onViewCreated()
        requireView().findViewById<Epga2View>(R.id.epg).apply {
            // The grid shows Loading until the controller delivers channels through update.
            setState(Epga2View.State.Loading)
            setDayListener(onDaySelectedListener)
            setProgramClickListener(onEpgClickListener)
        }
    }

    override fun onResume() {
        super.onResume()
        controller.onViewResumed()
    }

    override fun update(channels: List<Epga2Channel>) {
        runOnUI({
            requireView().findViewById<Epga2View>(R.id.epg)?.let {
                channelList = channels
                it.setChannels(channels)
            }
        })
    }

    /**
     * The getter builds a new listener on each access; it is read once, in onViewCreated.
     */
    private val onEpgClickListener: Epga2ProgramClickListener
        get() = object : Epga2ProgramClickListener {
            override fun onProgramClickListener(epga2ChannelContent: Epga2ChannelContent?) {
                epga2ChannelContent ?: return
                // A click whose channelId matches no cached channel is dropped without calling the
                // controller.
                channelList
                    ?.firstOrNull { it.channelId == epga2ChannelContent.channelId }
                    ?.let { channel ->
                        val channelPosition = channelList?.indexOf(channel) ?: -1
                        controller.onEpgSlotClicked(channelPosition, epga2ChannelContent)
                    }
            }
        }

    private val onDaySelectedListener: Epga2OnDayListener
        get() =
            object : Epga2OnDayListener {
                override fun onDaySelected(date: Date, position: Int) {
                    // Loading is shown at once on the UI thread; the controller then runs off it,
                    // and its reply comes back through update.
                    requireView().findViewById<Epga2View>(R.id.epg).setState(Epga2View.State.Loading)
                    runOnBackground {
                        controller.onDaySelected(date, position)
                    }
                }
            }

    override fun showError(onTryAgainClicked: () -> Unit) {
        runOnUI({
            // The first call inflates the stub. After that the stub is gone, so the lookup falls
            // back to the view with id errorContainer.
            val stub: ViewStub? = activity?.findViewById(R.id.errorViewStub)
            val errorView: View?  = stub?.inflate() ?: activity?.findViewById<LinearLayout>(R.id.errorContainer)

            errorView?.let {
                it.visibility = View.VISIBLE
                it.findViewById<Button>(R.id.errorButton)?.let { view ->
                    view.setOnClickListener {
                        onTryAgainClicked.invoke()
                        // The listener removes itself, so each showError allows one retry click.
                        view.setOnClickListener(null)
                    }
                }
            }
        })
    }

    override fun hideError() {
        runOnUI({
            activity?.apply {
                findViewById<LinearLayout>(R.id.errorContainer)?.let {
                    it.visibility = View.GONE
                }
            }
        })
    }

    override fun showDetails(epgDetails: Detail) {
        runOnUI({
            val args = Bundle().apply {
                // The Detail is passed as Serializable under the key EPG_DETAILS_EXTRA.
                putSerializable("EPG_DETAILS_EXTRA", epgDetails as Serializable)
            }
            getNavigator().navigateDetails(args, parentFragmentManager)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::controller.isInitialized) this.controller.onViewDestroyed()
    }

    /**
     * Subclasses supply the navigator that showDetails uses to open the details screen.
     */
    abstract fun getNavigator(): EpgFragmentNavigator

}
