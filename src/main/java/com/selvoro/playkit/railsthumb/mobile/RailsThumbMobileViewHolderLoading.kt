/*
 * Row holder for a loading indicator that shows the progress bar when bind receives true and
 * otherwise hides it.
 */
package com.selvoro.playkit.railsthumb.mobile

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.visible

class RailsThumbMobileViewHolderLoading(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val progress: ContentLoadingProgressBar =
        itemView.findViewById(R.id.view_holder_rails_thumb_mobile_progress)

    fun bind(data: Boolean) {
        if (data) {
            progress.visible()
        } else {
            // gone frees the bar's space in the row.
            progress.gone()
        }
    }
}
