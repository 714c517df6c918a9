/*
 * Feeds one channel's schedule row from Epga2Manager, keyed by the channel id resolved from
 * channelIndex. onSchedulesUpdated runs once from init and again through Epga2Manager.Listener. It
 * refreshes that id and redraws the whole row; time range updates do nothing here. Each holder
 * binds its Epga2ItemView with the schedule and the manager's current from and to window. On
 * recycle, it clears the view's listeners and values.
 */
package com.selvoro.epga2.ui.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.epga2.R
import com.selvoro.epga2.controller.Epga2Holder
import com.selvoro.epga2.controller.Epga2Manager
import com.selvoro.epga2.model.Epga2ChannelContent
import com.selvoro.epga2.ui.view.Epga2ItemView
import com.selvoro.epga2.util.Hardware
import com.selvoro.epga2.util.extension.getHardware

internal class Epga2GridHorizontalAdapter internal constructor(
        context: Context,
        private val epga2Holder: Epga2Holder,
        private val channelIndex: Int
) : RecyclerView.Adapter<Epga2GridHorizontalAdapter.Epga2ItemViewHolder>(), Epga2Manager.Listener {

    private val epga2Manager: Epga2Manager = epga2Holder.epga2Manager
    private var channelId = ""

    init {
        // Stable ids are enabled only on TV hardware. Since getItemId returns the position, an
        // item's id is simply its index.
        setHasStableIds(context.getHardware() == Hardware.TV)
        onSchedulesUpdated()
    }

    override fun onTimeRangeUpdated() {

    }

    override fun onSchedulesUpdated() {
        // Keeps the previous channel id when the channel is not available
        epga2Manager.getChannel(channelIndex)?.let { channel ->
            channelId = channel.id ?: ""
        }
        // A full refresh is needed because both the item count and every item may change with the
        // channel.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int =
            epga2Manager.getSchedulesCount(channelId)

    override fun getItemId(position: Int): Long =
            position.toLong()

    /**
     * The view type is a layout resource id, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int): Int =
            R.layout.epga2_item_program_container

    override fun onBindViewHolder(holder: Epga2ItemViewHolder, position: Int) {
        val schedule = epga2Manager.getScheduleForChannelIdAndIndex(channelId, position)
        holder.onBind(schedule, epga2Holder)
    }

    override fun onViewRecycled(holder: Epga2ItemViewHolder) {
        holder.onUnbind()
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): Epga2ItemViewHolder {
        return Epga2ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    internal inner class Epga2ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var epga2ItemView: Epga2ItemView? = null

        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, the item is clipped to its background outline, so content
                // stays within the background's shape.
                itemView.outlineProvider = ViewOutlineProvider.BACKGROUND
                itemView.clipToOutline = true
            }
        }

        fun onBind(
                channelContent: Epga2ChannelContent,
                epga2Holder: Epga2Holder
        ) {
            val epga2Manager = epga2Holder.epga2Manager
            // If the inflated view is not an Epga2ItemView, this stays null and binding sets
            // nothing.
            epga2ItemView = itemView as? Epga2ItemView
            epga2ItemView?.setValues(
                    channelContent,
                    epga2Manager.fromUtcMillis,
                    epga2Manager.toUtcMillis, epga2Holder)
        }

        /**
         * Drops click and focus listeners and values, so a recycled view keeps none of the
         * previous schedule's state.
         */
        fun onUnbind() {
            epga2ItemView?.setOnClickListener(null)
            epga2ItemView?.setOnFocusChangeListener(null)
            epga2ItemView?.clearValues()
        }
    }
}
