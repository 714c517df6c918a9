/*
 * Lists the screen operations ChannelPresenter calls through its weak reference; setHeader is
 * overloaded, taking the live thumbnail URL when the channel has one and its color otherwise.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import br.com.alsavel.android.vsp.presentation.ui.channelhome.simulcast.SimulcastChannelViewModel

interface ChannelView {
    fun setHeader(thumbURL: String)
    fun hideChannelHeader()
    fun showSimulcastTryAgain()
    fun hideSimulcastList()
    fun stopLoading()
    fun updateSimulcast(viewModels: List<SimulcastChannelViewModel>)
    fun showSimulcastLoading()
    fun hideSimulcastLoading()
    fun hideSimulcastTryAgain()
    fun showGeofencingLabel()
    fun hideGeofencingLabel()
    fun setToolbarText(text: String)
    fun setHeader(color: Int)
    fun showRootedLabel()
    fun hideRootedLabel()
    fun showRootMessage()
}
