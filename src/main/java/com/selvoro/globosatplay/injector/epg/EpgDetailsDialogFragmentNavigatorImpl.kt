/*
 * Routes a simulcast request from the EPG details dialog to its host activity, which it reads
 * through a weak reference. Nothing happens when the activity has been collected or matches none
 * of the types in the when.
 */
package com.selvoro.globosatplay.injector.epg

import android.app.Activity

import com.selvoro.globosatplay.channelhome.view.ChannelHomeFragment
import com.selvoro.globosatplay.core.contracts.EpgDetailsDialogFragmentNavigator
import com.selvoro.globosatplay.main.MainActivity

import java.lang.ref.WeakReference

class EpgDetailsDialogFragmentNavigatorImpl(
    private val activityRef: WeakReference<Activity>
) : EpgDetailsDialogFragmentNavigator {

    override fun navigateSimulcastChannel(mediaId: String) {
        activityRef.get()?.run {
            when (this) {
                is MainActivity -> showSimulcastChannel(mediaId)
                is ChannelHomeFragment -> showSimulcastChannel(mediaId)
            }
        }
    }
}
