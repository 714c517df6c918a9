/*
 * Supplies zero or one progress row, depending on isPaging. Changing isPaging through its setter
 * sends an insert or remove notification for position 0, so the RecyclerView stays in step with
 * getItemCount. The bound holder then shows or hides its progress bar from the same flag.
 */
package com.selvoro.playkit.railstransmission.mobile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

internal class RailsTransmissionMobileLoadingAdapter : RecyclerView.Adapter<ViewHolder>() {

    // region public
    var isPaging: Boolean = false
        set(value) {
            // Notifications fire only on a real change. Setting the same value twice does nothing,
            // so a row that already exists is never inserted a second time.
            val previousValue: Boolean = field
            if (previousValue != value) {
                when {
                    previousValue && !value -> notifyItemRemoved(0)
                    value && !previousValue -> notifyItemInserted(0)
                    else -> notifyItemChanged(0)
                }
                field = value
            }
        }
    // endregion

    // region lifecycle
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return RailsTransmissionMobileViewHolderLoading(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_rails_transmission_mobile_loading, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as RailsTransmissionMobileViewHolderLoading).bind(data = isPaging)
    }
    // endregion

    // region overridden
    override fun getItemCount(): Int {
        // The count matches the setter's notifications: going from false to true inserts position
        // 0, and going from true to false removes it.
        return if (isPaging) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }
    // endregion
}
