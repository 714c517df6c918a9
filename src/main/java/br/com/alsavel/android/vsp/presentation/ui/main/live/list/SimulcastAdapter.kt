/*
 * Binds a list of simulcasts to cards whose positions repeat the list many times over, so each
 * position maps to an item by remainder. A single adapter position is tracked as highlighted:
 * updateHighLightPosition posts change notifications with a Boolean payload, and the payload bind
 * animates the holder between its highlighted and plain looks, while a full bind applies the same
 * state with no animation. Only the highlighted card gets a click listener, which passes the
 * item's id to the constructor callback.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.live.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ImageLoader
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SimulcastAdapter(private val highLightClickListenerFunction: ((id: Int) -> Unit)): RecyclerView.Adapter<SimulcastVH>() {

    companion object {
        /**
         * Returns how much of durationInMilli has passed since startAt, as a whole percent:
         * started 30 minutes ago with 3,600,000 ms gives 1,800,000 * 100 / 3,600,000 = 50. A
         * missing start or duration, or a zero duration, gives 100. The result is not clamped, so
         * it is negative before startAt and above 100 after the end.
         */
        fun getElapsedTimeInPercent(startAt: Date?, durationInMilli: Int?): Int {
            return if (startAt != null && durationInMilli != null) {
                if (durationInMilli == 0) 100 else {
                    val previousTimeDate = Calendar.getInstance(Locale.getDefault())
                    val nowDate = Calendar.getInstance(Locale.getDefault())
                    previousTimeDate.timeInMillis = startAt.time
                    ((nowDate.timeInMillis - previousTimeDate.timeInMillis) * 100 / durationInMilli).toInt()
                }
            } else {
                100
            }
        }
    }

    private val simulcasts = mutableListOf<SimulcastViewModel>()
    private val animationDuration = 300L

    private var lastHighLightPosition = -1

    private var context: Context? = null

    /**
     * Both branches inflate the same layout; only the holder class, and so the highlight style,
     * depends on the is_tablet resource, with a missing context treated as a phone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimulcastVH {
        context = parent.context
        val isTablet = context?.resources?.getBoolean(R.bool.is_tablet) ?: false
        return if (!isTablet) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_live, parent, false)
            SimulcastSmartphoneVH(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_live, parent, false)
            SimulcastTabletVH(view)
        }
    }

    // The list is repeated to simulate endless scrolling
    override fun getItemCount(): Int {
        // An empty list gives zero items, so the remainder taken in the bind methods never divides
        // by zero; with 5 items there are 600 positions.
        return simulcasts.size * 120
    }

    override fun onBindViewHolder(holder: SimulcastVH, position: Int) {
        // Position 437 with 5 items maps to item 437 % 5 = 2.
        val itemPosition = position % simulcasts.size
        val item = simulcasts[itemPosition]

        holder.progressbar.progress = getElapsedTimeInPercent(item.startDate, item.durationInMilli)
        holder.time.text = item.time
        holder.title.text = item.title
        holder.card.contentDescription = item.calabashId
        holder.live.visibility = if (item.isLive) View.VISIBLE else View.GONE
        ImageLoader.loadFitCenter(holder.logo.context, item.channelLogoURL, null, holder.logo)
        ImageLoader.loadCenterCrop(holder.logoBackground.context, item.channelLogoBackgroundURL, null, holder.logoBackground)

        // The stored highlight is an adapter position, not an item index, so only one of the
        // repeated copies of an item is highlighted. A duration of 0 applies the look at once,
        // since this path serves both new and recycled holders.
        if (position == lastHighLightPosition) {
            holder.highLight(0, item.isLive)
            holder.card.setOnClickListener {
                highLightClickListenerFunction.invoke(item.id)
            }
        } else if (holder.time.visibility == View.VISIBLE) {
            holder.unHighLight(0, item.isLive)
            holder.card.setOnClickListener(null)
        }
    }

    override fun onBindViewHolder(holder: SimulcastVH, position: Int, payloads: MutableList<Any>) {
        // An empty payload means a full bind. Otherwise only the latest payload is read, as true to
        // highlight or false to clear, and the change is animated.
        if (!payloads.isEmpty()) {
            // Only the last payload counts when several notifications for the position were merged
            // before binding.
            val isHighLight = payloads[payloads.size - 1] as Boolean
            val itemPosition = position % simulcasts.size
            val item = simulcasts[itemPosition]
            if (isHighLight) {
                holder.highLight(animationDuration, item.isLive)
                holder.card.setOnClickListener {
                    highLightClickListenerFunction.invoke(item.id)
                }
            } else {
                holder.unHighLight(animationDuration, item.isLive)
                holder.card.setOnClickListener(null)
            }
        } else
            super.onBindViewHolder(holder, position, payloads)
    }

    fun update(viewModels: List<SimulcastViewModel>) {
        this.simulcasts.clear()
        this.simulcasts.addAll(viewModels)
        // The highlight position is kept, so it still points at the same adapter position after
        // the data changes.
        notifyDataSetChanged()
    }


    fun updateHighLightPosition(highLightPosition: Int) {
        // Notifications only schedule binds, so storing the new position after them still takes
        // effect before any rebind, and a later full bind of either position agrees with the
        // payload sent.
        notifyItemChanged(lastHighLightPosition, false)
        notifyItemChanged(highLightPosition, true)
        lastHighLightPosition = highLightPosition
    }

    fun getHighlightedPosition(): Int{
        // Returns 0 while nothing has been highlighted yet.
        return if(lastHighLightPosition <= -1) 0 else lastHighLightPosition
    }
}
