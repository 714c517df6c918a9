/*
 * Turns a list of sponsor ads into sponsor slots on a weakly held view. It then reacts to load
 * callbacks by revealing the slots and title, or by removing the slot that failed.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.advertisement

import br.com.alsavel.android.vsp.domain.advertisement.Advertisement

import java.lang.ref.WeakReference

class ProgramSponsorPresenter (
    view: ProgramSponsorView
) {
    /**
     * Held weakly so the presenter does not keep the view alive; each view call is skipped once
     * the reference is cleared.
     */
    private val viewRef = WeakReference<ProgramSponsorView?>(view)

    private var failureCount = 0
    private var shouldRecycle = true

    fun build(sponsorADS: List<Advertisement>) {
        // Sponsors are only built when exactly five ads are provided
        if (sponsorADS.count() != 5)
            return

        // Each ad's list position becomes its slot index, the same index later passed to
        // onAdFailedToLoad.
        sponsorADS.forEachIndexed { index, ao ->
            viewRef.get()?.apply {
                buildSponsor(
                    index,
                    ao.adUnit,
                    ao.clickPosition,
                    ao.clickPositionKey
                )
            }
        }
    }

    fun onAdLoaded() {
        shouldRecycle = false

        viewRef.get()?.showSponsors()
        viewRef.get()?.showSponsorTitle()
    }

    fun onAdFailedToLoad(index: Int) {
        failureCount ++

        viewRef.get()?.removeSponsor(index)

        shouldRecycle = false
    }

    fun shouldRecycle(): Boolean = shouldRecycle
}
