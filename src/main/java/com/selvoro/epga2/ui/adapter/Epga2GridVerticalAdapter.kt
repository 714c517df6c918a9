/*
 * Supplies one row per channel from the holder's manager. Each bound row loads its channel's logo,
 * with the placeholder shape as fallback, and gets its own horizontal adapter for that channel's
 * position. After layout, the row is scrolled to the holder's shared timeline offset, so every row
 * takes the current offset whenever it is bound.
 */
package com.selvoro.epga2.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.epga2.R
import com.selvoro.epga2.controller.Epga2Holder
import com.selvoro.epga2.ui.view.Epga2RowGridView
import com.selvoro.epga2.util.extension.load

/**
 * The grid's rows: each channel's logo beside its programmes, scrolled to where the timeline is.
 */
internal class Epga2GridVerticalAdapter(
    private val context: Context,
    private val epga2Holder: Epga2Holder
) : RecyclerView.Adapter<Epga2GridVerticalAdapter.ChannelRowViewHolder>() {

    /**
     * Signals a full data change, so every visible row is rebound and scrolled to the current
     * offset again.
     */
    fun update() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = epga2Holder.epga2Manager.channelCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChannelRowViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.epga2_item_channel_row, parent, false)
    )

    override fun onBindViewHolder(holder: ChannelRowViewHolder, position: Int) {
        holder.logo.load(
            epga2Holder.epga2Manager.getChannel(position)?.logoUrl,
            ContextCompat.getDrawable(context, R.drawable.epg_shape_placeholder)
        )
        holder.row.adapter = Epga2GridHorizontalAdapter(context, epga2Holder, position)
        holder.row.post {
            // Posting waits until the row is laid out. Scrolling by the difference from the row's
            // own offset works whatever a recycled row had scrolled to before: an offset of 300
            // with the row at 120 scrolls it by 180.
            holder.row.scrollBy(epga2Holder.timelineRowScrollOffset - holder.row.computeHorizontalScrollOffset(), 0)
        }
    }

    internal class ChannelRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: AppCompatImageView = itemView.findViewById(R.id.epg_channel_image)
        val row: Epga2RowGridView = itemView.findViewById(R.id.epg_channel_content_recycler_view)
    }
}
