/*
 * Holds the loading row's progress bar. Binding with true shows it and binding with false hides
 * it, through the shared visible and gone helpers.
 */
package com.selvoro.playkit.railstransmission.mobile

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.visible

internal class RailsTransmissionMobileViewHolderLoading(itemView: View) : ViewHolder(itemView) {

    private val progress: ContentLoadingProgressBar =
        itemView.findViewById(R.id.view_holder_rails_transmission_mobile_progress)

    fun bind(data: Boolean) {
        if (data) {
            progress.visible()
        } else {
            progress.gone()
        }
    }
}
