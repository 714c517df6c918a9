/*
 * Callbacks the sponsor presenter drives: build one slot per ad index, reveal the slots and title,
 * or drop a single slot.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.advertisement

interface ProgramSponsorView {
    fun buildSponsor(index: Int, adUnit: String, clickPosition: String, clickPositionKey: String)
    fun showSponsors()
    fun showSponsorTitle()
    fun removeSponsor(index: Int)
}
