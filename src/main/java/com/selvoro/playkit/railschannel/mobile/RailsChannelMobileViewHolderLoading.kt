/*
 * Shows or hides a progress indicator in a RecyclerView loading row, based on the flag passed to
 * bind.
 */
package com.selvoro.playkit.railschannel.mobile

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.visible

internal class RailsChannelMobileViewHolderLoading(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val progress = itemView.findViewById<ContentLoadingProgressBar>(R.id.view_holder_rails_channel_mobile_progress)

    /**
     * True shows the progress bar and false hides it through the gone helper; the row itself stays
     * bound either way.
     */
    fun bind(data: Boolean) {
        if (data) {
            progress.visible()
        } else {
            progress.gone()
        }
    }
}
