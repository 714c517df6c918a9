/*
 * Builds an EpgDetailsController for a details dialog fragment, wiring in the fragment as the
 * view, its Detail argument, a cover loader, analytics senders and the given navigator. Both
 * setFragment and setNavigator must be called before build, because reading either lateinit field
 * while it is unset throws. The fragment is held weakly, so if it has already been collected,
 * build passes nulls for the detail, the view and the activities.
 */
package com.selvoro.globosatplay.epg.details

import com.selvoro.globosatplay.analytics.dimension.DimensionSetter
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.broadcast.Detail
import com.selvoro.globosatplay.broadcast.usecases.getcover.DetailCover
import com.selvoro.globosatplay.core.contracts.EpgDetailsDialogFragmentNavigator
import com.selvoro.globosatplay.epg.details.view.EpgDetailsDialogFragment

import java.lang.ref.WeakReference

class EpgDetailsFragmentInjection {
    class Builder {
        private lateinit var epgDetailsDialogFragmentRef: WeakReference<EpgDetailsDialogFragment>
        private lateinit var navigator: EpgDetailsDialogFragmentNavigator

        fun setFragment(epgDetailsDialogFragment: EpgDetailsDialogFragment) =
            apply {
                this.epgDetailsDialogFragmentRef = WeakReference(epgDetailsDialogFragment)
            }

        fun setNavigator(navigator: EpgDetailsDialogFragmentNavigator) =
            apply {
                this.navigator = navigator
            }

        /**
         * requireActivity throws while the fragment is not attached to an activity, whereas
         * ScreenSender receives the activity as is and may get null.
         */
        fun build() = epgDetailsDialogFragmentRef.get().let { epgDetailsFragment ->
            EpgDetailsController(getDetails(epgDetailsFragment),
                    epgDetailsFragment,
                    DetailCover.Factory.make(),
                    navigator,
                    ScreenSender.Builder().setActivity(epgDetailsFragment?.activity).build(),
                    EventSender.Builder().setActivity(epgDetailsFragment?.requireActivity()).build(),
                    DimensionSetter.Factory.make())
        }

        /**
         * Returns null when the arguments or the EPG_DETAILS_EXTRA entry are missing or the entry
         * is not a Detail, and onViewCreated then does nothing.
         */
        private fun getDetails(fragment: EpgDetailsDialogFragment?): Detail? {
            val extra = fragment?.arguments?.getSerializable("EPG_DETAILS_EXTRA")
            return (extra as? Detail)
        }
    }
}
