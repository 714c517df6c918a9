/*
 * Screen operations the presenter calls: replace the guide list, show or hide the on-air header,
 * focus an item by id, and open the schedule dialogs.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.contents

interface EPGContentsView {

    fun updateEPGContents(contents: List<EPGContentViewModel>)

    fun updateCurrentContentHeader(viewModel: EPGContentViewModel)
    fun showCurrentContentHeader()
    fun hideCurrentContentHeader()

    fun setFocusOn(id: Int)
    fun setAnimatedFocusOn(id : Int)

    fun showActivationDialog(epgContent: EPGContentViewModel)
    fun showDeactivationDialog(epgContent: EPGContentViewModel)

}
