/*
 * Shows one channel row with a current transmission view and an optional next one, and reports
 * taps on the row to the listener. bind switches the row between a loading placeholder state and
 * real content by toggling the divider, the ripple foreground and which content builder runs. The
 * holder registers itself as the row's click listener when it is created. onClick forwards the
 * adapter position only when no content view is animating.
 */
package com.selvoro.channelnavigation.mobile.ui.holder

import android.os.Build
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.selvoro.channelnavigation.commons.extensions.buildCurrentTransmission
import com.selvoro.channelnavigation.commons.extensions.buildNextTransmission
import com.selvoro.channelnavigation.commons.model.ChannelVO
import com.selvoro.channelnavigation.commons.ui.view.ChannelContentView
import com.selvoro.channelnavigation.mobile.R
import com.selvoro.channelnavigation.mobile.ui.view.ChannelNavigation

/**
 * Channel Navigation View Holder.
 *
 */

internal class ChannelNavigationViewHolder(
    view: View,
    private val channelNavigationListener: ChannelNavigation.Listener? = null
) : RecyclerView.ViewHolder(view), View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(channelVO: ChannelVO, isAspectRatioPreserved: Boolean, isLoading: Boolean) {
        with(itemView) {
            this.findViewById<AppCompatImageView>(R.id.channel_list_divider).visibility =
                if (isLoading) View.GONE else View.VISIBLE

            // View.foreground is only available from API 23, so older devices get no ripple;
            // loading rows get no foreground at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this@ChannelNavigationViewHolder.itemView.foreground =
                    if (isLoading) null else ContextCompat.getDrawable(context, R.drawable.playkit_ripple_white_alpha)
            }

            if (isLoading) {
                findViewById<ChannelContentView>(R.id.channel_list_custom_view_current_transmission).loading()
                // The layout may lack the next-transmission view, so it is null-checked; noLogo is
                // applied before loading.
                findViewById<ChannelContentView>(R.id.channel_list_custom_view_next_transmission)?.noLogo()?.loading()
            } else {
                findViewById<ChannelContentView>(R.id.channel_list_custom_view_current_transmission)
                    .buildCurrentTransmission(
                        channelVO,
                        isAspectRatioPreserved
                    )
                val nextTransmissionView =
                    findViewById<ChannelContentView>(R.id.channel_list_custom_view_next_transmission)
                // Nothing is built when the next-transmission view is absent.
                nextTransmissionView?.let {
                    it.buildNextTransmission(channelVO.nextTransmission)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        with(itemView) {
            // A missing next-transmission view counts as not animating: the null-safe chain yields
            // null, and null != false is true.
            if (this.findViewById<ChannelContentView>(R.id.channel_list_custom_view_current_transmission)
                    .isAnimating().not() &&
                this.findViewById<ChannelContentView>(R.id.channel_list_custom_view_next_transmission)
                    ?.isAnimating()?.not() != false
            ) {
                // adapterPosition can be NO_POSITION (-1) for a row that was removed but not yet
                // laid out again; it is passed on unchanged.
                channelNavigationListener?.onChannelSelected(adapterPosition)
            }
        }
    }
}
