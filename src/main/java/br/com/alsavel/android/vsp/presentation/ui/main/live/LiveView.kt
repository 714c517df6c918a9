/*
 * Screen operations the live presenter calls: list display with a start index, loading and retry
 * states, background changes, and showing or hiding the scroll tip and location labels.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live

import br.com.alsavel.android.vsp.presentation.ui.main.live.list.SimulcastViewModel

interface LiveView {
    /**
     * startPosition is -1 when the presenter already held a loaded list.
     */
    fun showSimulcast(viewModels: List<SimulcastViewModel>, startPosition: Int)

    fun showLoading()
    fun showScrollTip()

    fun showTryAgain(errorCode: Int)
    fun updateBG(backgroundURL: String)

    fun showGeofencingLabel()
    fun hideGeofencingLabel()

    fun showRootLabel()
    fun hideRootLabel()

    fun hideScrollTutorial()
}
