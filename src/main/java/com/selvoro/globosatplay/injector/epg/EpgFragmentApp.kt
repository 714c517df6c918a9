/*
 * Gives the EPG screen a new stateless navigator on each getNavigator call.
 */
package com.selvoro.globosatplay.injector.epg

import com.selvoro.globosatplay.core.contracts.EpgFragmentNavigator
import com.selvoro.globosatplay.epg.view.EpgFragment

class EpgFragmentApp : EpgFragment() {

    override fun getNavigator(): EpgFragmentNavigator =
        EpgFragmentNavigatorImpl()
}
