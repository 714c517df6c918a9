/*
 * Drives a horizontal row of day cells. Each bound cell shows a relative date label, tinted by
 * whether that day is selected, and gets this holder's focus and click listeners. Focus gains
 * compare the cell's adapter position with lastPosition and report a left or right move to the
 * listener. Clicks move the isSelected flag in the shared list, set the loading flag on
 * epga2Holder, refresh both cells and report the selection. While epga2Holder reports loading,
 * clicks are ignored; focus events are also ignored then, once the parent grid is initialized.
 */
package com.selvoro.epga2.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.epga2.R
import com.selvoro.epga2.controller.Epga2Holder
import com.selvoro.epga2.model.Epga2Day
import com.selvoro.epga2.ui.view.Epga2DayGridView
import com.selvoro.epga2.util.extension.getRelativeDate
import java.util.Date
import kotlin.math.abs

internal class Epga2DaysAdapter(var list: List<Epga2Day>? = null) :
        RecyclerView.Adapter<Epga2DaysAdapter.Epga2DaysViewHolder>() {

    // Negative positions are ignored
    var lastPosition = 0
        set(value) {
            if (value >= 0) {
                field = value
            }
        }

    var listener: Epga2DayGridView.OnItemInteraction? = null

    var epga2Holder: Epga2Holder? = null

    var recyclerViewParent: Epga2DayGridView? = null

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Epga2DaysViewHolder = Epga2DaysViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.epga2_day_content, parent, false))

    override fun onBindViewHolder(holder: Epga2DaysViewHolder, position: Int) {
        list?.get(position)?.also {
            holder.bind(it)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This is null when the row is attached to a plain RecyclerView, so the initialized check
        // and last-focused tracking are skipped.
        recyclerViewParent = recyclerView as? Epga2DayGridView
    }

    internal enum class MoveDirection {
        LEFT,
        RIGHT
    }

    inner class Epga2DaysViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        private val mFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            val pos = adapterPosition
            // Focus changes during a load are dropped entirely, so lastPosition stays put and no
            // move is reported.
            if (recyclerViewParent?.initialized == true && epga2Holder?.isLoading == true) {
                return@OnFocusChangeListener
            }

            // For example, with lastPosition 2 and focus landing on position 4, RIGHT is reported
            // and lastPosition becomes 4. An unbound holder has position -1, which falls through
            // to the else branch.
            if (hasFocus && pos >= 0) {
                if (abs(lastPosition - pos) != 0) {
                    if (lastPosition < pos) {
                        listener?.onMoved(view, pos, MoveDirection.RIGHT)
                        lastPosition = pos
                    } else if (lastPosition > pos) {
                        listener?.onMoved(view, pos, MoveDirection.LEFT)
                        lastPosition = pos
                    }
                }
            } else {
                // Hides the selector on focus loss, or when the position is unknown.
                val selector = view.findViewById<View>(R.id.view_day_selector)
                selector.visibility = View.INVISIBLE
            }
        }

        private val mClickListener = View.OnClickListener { view ->
            val currentSelected = list?.indexOfFirst { epga2day -> epga2day.isSelected } ?: 0
            val pos = adapterPosition
            val loading = epga2Holder?.isLoading == true
            // Clicking the already selected day, or clicking during a load, does nothing. Setting
            // isLoading here makes later clicks and focus moves wait until it is cleared.
            if (currentSelected != pos && !loading) {
                epga2Holder?.isLoading = true
                list?.apply {
                    this[currentSelected].isSelected = false
                    this[adapterPosition].isSelected = true
                }
                // Later focus moves are measured from the clicked day.
                lastPosition = adapterPosition
                notifyItemChanged(currentSelected)
                notifyItemChanged(pos)
                itemView.clearFocus()
                listener?.onSelected(view, adapterPosition)
            }
        }

        fun bind(epga2Day: Epga2Day) = with(itemView) {
            val dayTextView = findViewById<TextView>(R.id.view_day_text)

            // The label is derived from the day's milliseconds, formatted relative to the view's
            // context.
            dayTextView.text = Date(epga2Day.milliseconds).getRelativeDate(dayTextView.context)
            dayTextView.setTextColor(ContextCompat.getColor(
                    dayTextView.context,
                    if (epga2Day.isSelected) {
                        R.color.epga2_day_text_selected
                    } else {
                        R.color.epga2_day_text
                    }
            ))

            onFocusChangeListener = mFocusChangeListener
            setOnClickListener(mClickListener)

            if (epga2Day.isSelected) {
                // Each rebind of the selected day records its view on the parent grid as the last
                // focused view.
                recyclerViewParent?.lastFocusedView = itemView
            }
        }
    }
}
