/*
 * Lists RailsTransmissionVO items through ListAdapter, matching rows by id and comparing their
 * contents by equality. Each item is bound into a transmission holder that forwards clicks to
 * clickMobileCallback. The adapter also ties one preview view to one position.
 * assignPreviewForThumbAtPosition and revokeAssignedPreview only store or clear that pair, and the
 * preview reaches a holder the next time onBindViewHolder runs for the target position.
 */
package com.selvoro.playkit.railstransmission.mobile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.selvoro.playkit.models.RailsTransmissionVO

internal class RailsTransmissionMobileTransmissionAdapter :
    ListAdapter<RailsTransmissionVO, ViewHolder>(
        object : DiffUtil.ItemCallback<RailsTransmissionVO>() {
            /**
             * The same id means the same row, so a changed title or time updates that row in place
             * instead of removing it and inserting a new one.
             */
            override fun areItemsTheSame(oldItem: RailsTransmissionVO, newItem: RailsTransmissionVO): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: RailsTransmissionVO, newItem: RailsTransmissionVO): Boolean {
                return oldItem == newItem
            }
        }
    ) {

    // region public
    var clickMobileCallback: RailsTransmissionMobile.Callback.Click? = null
    // endregion

    // region private
    private var previewTargetPosition: Int? = null
    private var assignedPreview: View? = null

    // endregion

    // region lifecycle
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return RailsTransmissionMobileViewHolderTransmission(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_holder_rails_transmission_mobile_transmission, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let {
            (holder as RailsTransmissionMobileViewHolderTransmission).bind(it, clickMobileCallback)
            assignedPreview?.let { preview ->
                if (previewTargetPosition != null && position == previewTargetPosition) {
                    holder.assign(preview)
                    // Returns early so the matching holder keeps the preview. Every other bound
                    // holder falls through to revokePreview, which clears any preview a recycled
                    // holder still carries from an earlier position.
                    return
                }
            }

            holder.revokePreview()
        }
    }

    // This value is the same for every position, so all rows share one holder type.
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_holder_rails_transmission_mobile_transmission
    }
    // endregion

    fun assignPreviewForThumbAtPosition(preview: View, position: Int) {
        assignedPreview = preview
        previewTargetPosition = position
    }

    fun revokeAssignedPreview() {
        assignedPreview = null
        previewTargetPosition = null
    }

    fun assignedPreviewPosition(): Int? {
        return previewTargetPosition
    }
}
