/*
 * Binds the EPG details dialog to a navigator that holds its host activity weakly; because of
 * requireActivity, getNavigator throws when the dialog is detached.
 */
package com.selvoro.globosatplay.injector.epg

import com.selvoro.globosatplay.core.contracts.EpgDetailsDialogFragmentNavigator
import com.selvoro.globosatplay.epg.details.view.EpgDetailsDialogFragment

import java.lang.ref.WeakReference

class EpgDetailsDialogFragmentApp : EpgDetailsDialogFragment() {

    override fun getNavigator(): EpgDetailsDialogFragmentNavigator =
        EpgDetailsDialogFragmentNavigatorImpl(WeakReference(this.requireActivity()))
}
