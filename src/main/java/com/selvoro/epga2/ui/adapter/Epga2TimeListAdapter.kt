/*
 * Draws the hour ruler above a programme grid as a row of header cells, each covering one
 * 15-minute slot counted from the start time passed to update. The row covers a whole day plus two
 * extra cells. Each cell's width comes from Epga2Util.convertMillisToPixel for its slot. Only the
 * first cell gets a start margin, taken from the shared rowHeaderOverlapping, so the row lines up
 * past the channel column. Until update is called, slots are counted from 0.
 */
package com.selvoro.epga2.ui.adapter

import android.content.res.Resources
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.epga2.R
import com.selvoro.epga2.util.Epga2Util
import com.selvoro.epga2.util.extension.formatHour
import com.selvoro.epga2.util.extension.toZonedDate
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Adapter class for Time itens.
 */
class Epga2TimeListAdapter(res: Resources) : RecyclerView.Adapter<Epga2TimeListAdapter.TimeViewHolder>() {

    /**
     * Epoch-millisecond start of slot 0; each position adds one TIME_UNIT_MS to it.
     */
    private var startUtcMs: Long = 0
    private var timelineAdjustmentPixels: Int = 0

    init {
        // The companion value is read once from the first adapter's resources; later instances
        // reuse it unless it is still 0.
        if (rowHeaderOverlapping == 0)
            rowHeaderOverlapping = abs(res.getDimensionPixelOffset(R.dimen.channel_max_width))
    }

    /**
     * Replaces both inputs and rebinds every cell, since every label and the first cell's margin
     * depend on them.
     */
    fun update(startTimeMs: Long, timelineAdjustmentPx: Int) {
        startUtcMs = startTimeMs
        timelineAdjustmentPixels = timelineAdjustmentPx
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemsLength

    /**
     * The layout id serves as the view type so onCreateViewHolder can inflate it directly; its
     * root must be a TextView for the cast in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = R.layout.epga2_item_time

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        // For example, with a start of 00:00, position 4 covers 01:00 to 01:15.
        val startMillis = startUtcMs + (TIME_UNIT_MS * position)
        val endMillis = startMillis + TIME_UNIT_MS

        val itemView = holder.itemView
        var text = startMillis.toZonedDate().formatHour(itemView.context)

        val lp = itemView.layoutParams as RecyclerView.LayoutParams
        lp.width = Epga2Util.convertMillisToPixel(startMillis, endMillis)
        if (position == 0) {
            // Centres the first cell on rowHeaderOverlapping minus timelineAdjustmentPixels. With
            // overlap 200, width 100 and adjustment 20, the margin is 130 and the cell's centre
            // lands at 180.
            val startMargin = rowHeaderOverlapping - (lp.width / 2) - timelineAdjustmentPixels
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                lp.marginStart = startMargin
            else
                lp.setMargins(startMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin)
        } else {
            // The last cell (position 97) keeps its width but shows no label.
            if (position == itemsLength - 1)
                text = ""
            // A recycled view may still carry the first cell's margin, so every other position
            // resets it to 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                lp.marginStart = 0
            else
                lp.setMargins(0, lp.topMargin, lp.rightMargin, lp.bottomMargin)
        }
        with(itemView as TextView) {
            layoutParams = lp
            this.text = text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TimeViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private var rowHeaderOverlapping: Int = 0
        private val TIME_UNIT_MS = TimeUnit.MINUTES.toMillis(15)
        private val ONE_DAY_UNIT_MS = TimeUnit.DAYS.toMillis(1)
        // 86 400 000 / 900 000 gives 96 slots; adding 2 gives 98 cells.
        private val itemsLength = (ONE_DAY_UNIT_MS / TIME_UNIT_MS).toInt() + 2
    }

}
