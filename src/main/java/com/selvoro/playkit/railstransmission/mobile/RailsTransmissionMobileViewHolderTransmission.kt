/*
 * Binds one RailsTransmissionVO into a Transmission view by calling its setters and then build().
 * Clicks and long clicks on that view go to the callback given at bind time, together with the
 * holder's position in its adapter. Attaching and removing a preview are passed straight through
 * to the Transmission.
 */
package com.selvoro.playkit.railstransmission.mobile

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.selvoro.playkit.models.RailsTransmissionVO
import com.selvoro.playkit.transmission.Transmission

internal class RailsTransmissionMobileViewHolderTransmission(
    itemView: View
) : ViewHolder(itemView),
    View.OnClickListener,
    View.OnLongClickListener {

    // region private
    private val transmission: Transmission
    private var clickMobileCallback: RailsTransmissionMobile.Callback.Click? = null
    // endregion

    // region lifecycle
    init {
        transmission = itemView.findViewById(R.id.view_holder_rails_transmission_mobile_transmission)
        // Listeners are set once per holder. bind only swaps the callback, so a recycled holder
        // reports to the most recent one.
        transmission.setOnClickListener(this)
        transmission.setOnLongClickListener(this)
    }

    fun bind(
        data: RailsTransmissionVO,
        clickMobileCallback: RailsTransmissionMobile.Callback.Click?
    ) {
        this.clickMobileCallback = clickMobileCallback
        transmission.apply {
            placeholder(data.title)
            title(data.title)
            thumb(data.thumb)
            logo(data.logo)
            userSubscriber(data.userSubscriber)
            availableForSubscriber(data.availableForSubscriber)
            trimImage(data.trimImage)
            isLive(data.isLive)
            startTime(data.startTime)
            endTime(data.endTime)
            isIndeterminateTimes(data.isIndeterminateTimes)
            shouldHideTimeRange(data.shouldHideTimeRange)
            build()
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            clickMobileCallback?.onItemClickTransmission(view, bindingAdapterPosition)
        }
    }

    override fun onLongClick(view: View?): Boolean {
        // Returns true, which consumes the long press, only when a callback exists and itself
        // returns true. With no callback, the press is not consumed.
        return (view != null && clickMobileCallback?.onItemLongClickTransmission(view, bindingAdapterPosition) == true)
    }
    // endregion

    fun assign(preview: View) {
        transmission.assign(preview)
    }

    fun revokePreview() {
        transmission.revokePreview()
    }
}
