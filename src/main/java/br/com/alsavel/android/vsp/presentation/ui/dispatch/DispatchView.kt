/*
 * Contract the dispatch presenter drives. It asks whether Play Services is current, then shows
 * loading, AVC dialogs by level, Play Services or connection errors, and can close itself.
 */
package br.com.alsavel.android.vsp.presentation.ui.dispatch

import br.com.alsavel.android.vsp.domain.avc.AVCRedirectType

interface DispatchView {
    fun isPlayServicesUpdated() : Boolean

    fun showLoading()

    fun showPlayServicesError()

    fun showAvcSimpleOrMedium()

    fun showAvcCritical(message: String?)

    fun showAvcDeath(message: String?,
                     subMessage: String?,
                     redirectType: AVCRedirectType,
                     path: String,
                     productName: String)

    fun showFailure(errorCode: Int)

    fun close()
}
