/*
 * Renders one channel in a RecyclerView row and forwards taps to a click callback along with the
 * row's adapter position; taps before bind are dropped because the callback starts as null.
 */
package com.selvoro.playkit.railschannel.mobile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.playkit.channel.Channel

internal class RailsChannelMobileViewHolderChannel(
    itemView: View
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private var clickMobileCallback: RailsChannelMobile.Callback.Click? = null
    private val channel = itemView.findViewById<Channel>(R.id.view_holder_rails_channel_mobile_channel)

    init {
        channel.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        view?.let {
            // The position is read when the click happens, so it can be NO_POSITION if the row has
            // left the adapter.
            clickMobileCallback?.onItemClickChannel(it, bindingAdapterPosition)
        }
    }

    fun bind(data: RailsChannelMobileVO, clickMobileCallback: RailsChannelMobile.Callback.Click?) {
        this.clickMobileCallback = clickMobileCallback
        channel.name(data.name).logo(data.logo).build()
    }
}
