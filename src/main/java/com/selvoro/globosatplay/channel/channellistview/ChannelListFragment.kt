/*
 * Shows channels in a grid and tracks whether loading, an error or the list is on screen. On view
 * creation it wires its three observers into ChannelInjection and keeps the returned controller.
 * It then either starts a load or rebuilds the adapter from the list saved in the bundle. The list
 * observer records each shown list so onSaveInstanceState can store it. A retry button in a lazily
 * inflated error view reloads once per click. Subclasses supply the navigator handed to every
 * adapter.
 */
package com.selvoro.globosatplay.channel.channellistview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.channel.ChannelController
import com.selvoro.globosatplay.channel.ChannelInjection
import com.selvoro.globosatplay.channel.R
import com.selvoro.globosatplay.channel.channellistview.adapter.ChannelListAdapter
import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.core.contracts.ChannelListNavigator
import com.selvoro.globosatplay.core.extensions.isTablet
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import com.selvoro.globosatplay.core.fragment.StatelessFragment
import com.selvoro.globosatplay.playground.simpleSpacingDecoratorToGrid
import com.selvoro.globosatplay.playground.model.ChannelViewModel

abstract class ChannelListFragment: StatelessFragment() {

    private lateinit var injection: ChannelInjection

    private lateinit var screenSender: ScreenSender

    /**
     * Null when the injection's build found no live fragment, so every call on it is optional.
     */
    private var controller: ChannelController? = null

    /**
     * Last non-empty list shown, and the only source for the saved bundle entry.
     */
    private var channelList: List<ChannelViewModel>? = null

    companion object {

        private const val KEY_CHANNEL_LIST = "KEY_CHANNEL_LIST"
        /**
         * Shared by every instance, so saveState from one fragment overwrites what restoreState
         * applies for any other.
         */
        private var channelListSavedState: Fragment.SavedState? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_channel_list, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        this.setScreenOrientation()
        requireView().findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.title)
        this.injection = ChannelInjection(channelListFragment = this)
        screenSender = ScreenSender.Builder().setActivity(requireActivity()).build()

        // The observers are property initializers, so they already exist when passed here before
        // build() subscribes them.
        this.controller = injection
            .setLoadingObserver(loadingObserver)
            .setErrorObserver(errorObserver)
            .setListObserver(listObserver)
            .build()

        // A fresh start always loads; a recreated one reloads only if no list was saved.
        if(savedInstanceState == null) {
            controller?.getChannels()
        } else {
            // Nothing is loading on recreation, so the spinner starts hidden.
            requireView().findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
            // Reuse the saved channel list when there is one, otherwise load it again
            savedInstanceState.getParcelableArrayList<ChannelViewModel>(KEY_CHANNEL_LIST)?.let {
                requireView().findViewById<RecyclerView>(R.id.channelListRecyclerView).adapter =
                    ChannelListAdapter(requireContext(), getNavigator(), screenSender, it.toList())
                this.channelList = it.toList()
            }?: kotlin.run {
                controller?.getChannels()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.channelListRecyclerView).also { channelListRecyclerViewLocal ->
            val channelListItemColumns = if(isTablet()) 3 else 2

            channelListRecyclerViewLocal.layoutManager =
                GridLayoutManager(channelListRecyclerViewLocal.context, channelListItemColumns)

            // The view is inflated anew in onCreateView, so this decoration is added once per
            // RecyclerView.
            channelListRecyclerViewLocal.addItemDecoration(
                channelListRecyclerViewLocal.simpleSpacingDecoratorToGrid(
                    R.dimen.channel_list_recyclerview_item_margin,
                    R.dimen.channel_list_recyclerview_item_margin,
                    R.dimen.channel_list_recyclerview_item_margin,
                    R.dimen.channel_list_recyclerview_item_margin
                )
            )

            channelListRecyclerViewLocal.setHasFixedSize(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen always shows the list from its first channel.
        this.runOnUI {
            requireView().findViewById<RecyclerView>(R.id.channelListRecyclerView)?.scrollToPosition(0)
        }
        Chromecast.instance.configureCastControlls(requireActivity(), requireView().findViewById<Toolbar>(R.id.toolbar))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no list shown yet, no entry is saved, and the restore path falls back to a fresh
        // load.
        this.channelList?.let {
            outState.putParcelableArrayList(KEY_CHANNEL_LIST, ArrayList(it))
        }
    }

    private val loadingObserver = object : Observer<Boolean> {
        override fun onChanged(displayable: Boolean) {
            requireView().findViewById<ProgressBar>(R.id.progressbar).visibility = if(displayable) View.VISIBLE else View.GONE
        }
    }

    private val errorObserver = object : Observer<Boolean> {
        override fun onChanged(displayable: Boolean) {
            if (displayable) {
                showErrorView()
            } else {
                hideErrorView()
            }
        }
    }

    private val listObserver = object : Observer<List<ChannelViewModel>> {
        override fun onChanged(list: List<ChannelViewModel>) {
            // An empty list keeps the current adapter and the saved list unchanged.
            if (list.isEmpty()) {
                return
            }
            requireView().findViewById<RecyclerView>(R.id.channelListRecyclerView).adapter =
                ChannelListAdapter(requireContext(), getNavigator(), screenSender, list)
            this@ChannelListFragment.channelList = list
        }
    }

    /**
     * After its first inflate the stub leaves the hierarchy, so the lookup yields null and the
     * inflated container is found by id instead.
     */
    private fun showErrorView() {
        // Inflate the error stub the first time, afterwards reuse the already inflated container
        val errorContainer = requireView().findViewById<ViewStub>(R.id.errorStub)
            ?.inflate() ?: activity?.findViewById<LinearLayout>(R.id.errorContainer)
        errorContainer?.run {
            visibility = View.VISIBLE
            findViewById<Button>(R.id.errorButton)?.let { button ->
                button.setOnClickListener {
                    // Clearing the listener after one click means repeated taps start only one
                    // reload until the next error shows the view again.
                    controller?.getChannels()
                    button.setOnClickListener(null)
                }
            }
        }
    }

    private fun hideErrorView() {
        // If the stub was never inflated, no container exists and this does nothing.
        activity?.findViewById<LinearLayout>(R.id.errorContainer)?.apply {
            visibility = View.GONE
        }
    }

    /**
     * saveFragmentInstanceState throws IllegalStateException when this fragment isn't in the given
     * manager; the state then stays as before.
     */
    override fun saveState(supportFragmentManager: FragmentManager) {
        try {
            channelListSavedState = supportFragmentManager.saveFragmentInstanceState(this)
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
        }
    }

    /**
     * setInitialSavedState only works before the fragment is added, so this must run ahead of
     * that.
     */
    override fun restoreState() {
        channelListSavedState.let {
            setInitialSavedState(channelListSavedState)
        }
    }

    /**
     * Each adapter built here gets this navigator for handling channel taps.
     */
    abstract fun getNavigator(): ChannelListNavigator
}
