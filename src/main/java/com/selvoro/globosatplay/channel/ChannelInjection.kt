/*
 * Builds a ChannelController whose presenter drives the given fragment's views. The fragment is
 * held weakly, and the three observers are set through chained setters. build() then creates a
 * ChannelListPresenter and subscribes the observers to its loading, error and list streams, with
 * the fragment as lifecycle owner. Finally it hands the fragment and presenter to
 * ChannelController.Builder. If the fragment has already been collected, nothing is subscribed and
 * the result is null.
 */
package com.selvoro.globosatplay.channel

import androidx.lifecycle.Observer
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.channel.channellistview.ChannelListFragment
import com.selvoro.globosatplay.channel.channellistview.ChannelListPresenter
import com.selvoro.globosatplay.playground.model.ChannelViewModel
import java.lang.ref.WeakReference

class ChannelInjection(channelListFragment: ChannelListFragment
) {
    private val fragmentRef: WeakReference<ChannelListFragment> = WeakReference(channelListFragment)
    /**
     * All three observers must be set before build(), or reading them there fails for a live
     * fragment.
     */
    private lateinit var loadingObserver: Observer<Boolean>
    private lateinit var errorObserver: Observer<Boolean>
    private lateinit var listObserver: Observer<List<ChannelViewModel>>

    fun build(): ChannelController? {
        val fragment = this.fragmentRef.get()
        val presenter = ChannelListPresenter()
        ScreenSender.Builder().setActivity(fragment?.activity).build()
        // Observers are tied to the fragment's lifecycle, so updates stop reaching views once it
        // is destroyed.
        fragment?.let { lifecycleOwner ->
            presenter.loadingObservable.observe(lifecycleOwner, loadingObserver)
            presenter.errorObservable.observe(lifecycleOwner, errorObserver)
            presenter.listObservable.observe(lifecycleOwner, listObserver)
        }

        // A reused controller gets this new presenter, so its updates reach the observers
        // registered above.
        return ChannelController.Builder()
            .setFragment(fragment)
            .setPresenter(presenter)
            .build()
    }

    fun setLoadingObserver(loadingObserver: Observer<Boolean>): ChannelInjection {
        this.loadingObserver = loadingObserver
        return this
    }

    fun setErrorObserver(errorObserver: Observer<Boolean>): ChannelInjection {
        this.errorObserver = errorObserver
        return this
    }

    fun setListObserver(listObserver: Observer<List<ChannelViewModel>>): ChannelInjection {
        this.listObserver = listObserver
        return this
    }
}
