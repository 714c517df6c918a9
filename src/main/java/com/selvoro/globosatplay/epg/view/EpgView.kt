/*
 * Callbacks through which the EPG controller pushes channels, errors and programme details to the
 * screen.
 */
package com.selvoro.globosatplay.epg.view

import com.selvoro.epga2.model.Epga2Channel
import com.selvoro.globosatplay.broadcast.Detail

interface EpgView {

    fun update(channels: List<Epga2Channel>)

    fun showError(onTryAgainClicked: () -> Unit)

    fun hideError()

    fun showDetails(epgDetails: Detail)
}
