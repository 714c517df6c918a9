/*
 * Supplies the explore screen's navigator and builds a new one on each property read. The host
 * must be a MainActivity or the cast throws, and requireActivity also throws when the fragment is
 * detached.
 */
package com.selvoro.globosatplay.injector.explore

import com.selvoro.globosatplay.analytics.dimension.flow.FlowDimensionSetter
import com.selvoro.globosatplay.core.contracts.ExploreNavigator
import com.selvoro.globosatplay.explore.view.ExploreFragment
import com.selvoro.globosatplay.main.MainActivity

import java.lang.ref.WeakReference

class ExploreFragmentApp : ExploreFragment() {

    override val navigator: ExploreNavigator
        get() = ExploreNavigatorImpl(
            WeakReference(requireActivity() as MainActivity),
            FlowDimensionSetter.make()
        )
}
