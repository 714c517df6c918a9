/*
 * Gives the see-all list a new navigator on each read, holding the host activity weakly; it throws
 * via requireActivity when the fragment is detached.
 */
package com.selvoro.globosatplay.injector.seallitems

import com.selvoro.globosatplay.core.contracts.SeeAllTitlesNavigator
import com.selvoro.globosatplay.seeallitems.view.fragment.SeeAllItemsFragment

import java.lang.ref.WeakReference

class SeeAllTitlesFragmentApp : SeeAllItemsFragment() {

    override val navigator: SeeAllTitlesNavigator get() {
        return SeeAllTitlesNavigatorImpl(WeakReference(requireActivity()))
    }
}
