/*
 * Binds EPG programme view models to a RecyclerView, with its own layout for the CURRENT item and
 * a shared layout for past and future items. Only FUTURE rows are clickable, and a click reports
 * schedule or unschedule depending on the item's showScheduleFlag. updateClickListener flips that
 * flag for one item and posts a payload, so only the bell icon and the click handler change
 * instead of the whole row being rebuilt.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.contents

import android.graphics.drawable.Animatable
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.android.utils.AnimatorVectorSupport

class EPGContentAdapter(val listener: EPGContentListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type codes returned by getItemViewType; any value other than CURRENT_TYPE inflates
         * the default layout.
         */
        private const val CURRENT_TYPE = 1
        private const val DEFAULT_TYPE = 0

        const val UPDATE_NOTIFICATION_PAYLOAD = 2
    }

    /**
     * Shared fades, reloaded at 300 ms each time a holder is created, and null until the first
     * onCreateViewHolder.
     */
    private var fadeIn: Animation? = null

    private var fadeOut: Animation? = null

    /**
     * Read by position in every bind; replace it through updateEPGContents so the adapter is
     * notified.
     */
    val items = mutableListOf<EPGContentViewModel>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemOfList = items[position]
        when (holder) {
            is EPGCurrentContentViewHolder -> holder.build(items[position])
            is EPGContentViewHolder -> {
                holder.build(itemOfList)
                // Holders are recycled, so a FUTURE bind sets clickability and a listener, and
                // other types clear them; otherwise a past row could keep a stale schedule click.
                if (itemOfList.type == EPGContentType.FUTURE) {
                    if (!holder.itemView.isClickable) {
                        holder.itemView.isClickable = true
                    }
                    if (itemOfList.showScheduleFlag) {
                        setUnscheduleable(holder, itemOfList)
                    } else {
                        setScheduleable(holder, itemOfList)
                    }
                } else if (holder.itemView.hasOnClickListeners()) {
                    holder.itemView.setOnClickListener(null)
                    holder.itemView.isClickable = false
                }
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked. No payload, a non-Int payload or a current-content
        // holder falls back to super, which runs the full two-argument bind.
        when (val payload = payloads.firstOrNull()) {
            is Int -> when (holder) {
                is EPGContentViewHolder -> {
                    val itemOfList = items[position]
                    // An Int other than UPDATE_NOTIFICATION_PAYLOAD matches no branch and leaves
                    // the row unchanged.
                    when (payload) {
                        UPDATE_NOTIFICATION_PAYLOAD -> {
                            // When the flag is now off, the bell is hidden and the click switches
                            // to scheduling. When it is on, the bell is shown, its animated vector
                            // is started if there is one, and the click switches to unscheduling.
                            if (!itemOfList.showScheduleFlag) {
                                holder.schedule.startAnimation(fadeIn)
                                holder.schedule.setImageResource(R.drawable.ic_notifications_off_white_24dp)
                                holder.schedule.startAnimation(fadeOut)
                                holder.schedule.visibility = View.GONE
                                setScheduleable(holder, itemOfList)
                            } else {
                                holder.schedule.visibility = View.VISIBLE
                                holder.schedule.setImageResource(R.drawable.animate_schedule)
                                AnimatorVectorSupport.getDrawable(holder.schedule)?.start()
                                setUnscheduleable(holder, itemOfList)
                            }

                        }
                    }
                }
                else -> super.onBindViewHolder(holder, position, payloads)

            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Loaded here because they need a Context, which the parent supplies.
        fadeIn = AnimationUtils.loadAnimation(parent.context, android.R.anim.fade_in)?.apply {
            duration = 300
        }
        fadeOut = AnimationUtils.loadAnimation(parent.context, android.R.anim.fade_out)?.apply {
            duration = 300
        }
        return when (viewType) {
            CURRENT_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_epg_current_content,
                        parent,
                        false
                )
                EPGCurrentContentViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_epg_content,
                        parent,
                        false
                )
                EPGContentViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a CURRENT item gets 1 and the current-content layout, while FUTURE and PAST
        // items both get 0.
        return if (items[position].type == EPGContentType.CURRENT)
            CURRENT_TYPE
        else
            DEFAULT_TYPE
    }

    /**
     * Replaces the row's click handler, which captures the view model passed in here.
     */
    fun setUnscheduleable(holder: EPGContentViewHolder, epgContent: EPGContentViewModel) {
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                listener.onClickUnschedule(epgContent)
            }

        })
    }

    fun setScheduleable(holder: EPGContentViewHolder, epgContent: EPGContentViewModel) {
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                listener.onClickSchedule(epgContent)
            }

        })
    }

    /**
     * Looks up the item by id, stores the new flag on it, and rebinds only that position with the
     * payload.
     */
    fun updateClickListener(id: Int, showScheduleFlag: Boolean) {
        val position = getItemPositionById(id)
        // The item may no longer be in the list
        if (position == -1) return
        items[position].showScheduleFlag = showScheduleFlag
        notifyItemChanged(position, UPDATE_NOTIFICATION_PAYLOAD)
    }

    fun updateEPGContents(viewModels: List<EPGContentViewModel>) {
        items.clear()
        items.addAll(viewModels)
        // Every row goes through the full bind, which resets its click handler from the new items.
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first item with this id, or -1 when no item has it.
     */
    fun getItemPosition(id: Int): Int? {
        val model = items.find { it.id == id }
        return items.indexOf(model)
    }

    private fun getItemPositionById(id: Int): Int{
        val viewModel = items.find { it.id == id }
        return viewModel?.let{ items.indexOf(it) } ?: -1
    }
}
