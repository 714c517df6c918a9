/*
 * Subclass that wires ChannelHomeFragment to a concrete navigator holding this fragment weakly,
 * plus a setter from FlowDimensionSetter's factory.
 */
package com.selvoro.globosatplay.injector.channelhome

import com.selvoro.globosatplay.analytics.dimension.flow.FlowDimensionSetter
import com.selvoro.globosatplay.channelhome.view.ChannelHomeFragment
import com.selvoro.globosatplay.core.contracts.ChannelHomeNavigator
import java.lang.ref.WeakReference

class ChannelHomeFragmentApp : ChannelHomeFragment() {
    /**
     * This is a getter with a body, so each access builds a new navigator and calls the factory
     * again rather than caching either.
     */
    override val navigator: ChannelHomeNavigator get() {
        return ChannelHomeNavigatorImpl(
            fragmentRef = WeakReference(this),
            flowDimensionSetter = FlowDimensionSetter.Factory.make()
        )
    }
}
