/*
 * Shows channel view models as a RecyclerView list whose rows are Channel widgets tinted with each
 * channel's color. The adapter inflates one layout per row and binds by position from its data
 * set, which update replaces as a whole. Each view holder keeps the bound slug, so a tap sends
 * that slug to the navigator. It also builds a pressed-state background: a ripple on Lollipop and
 * later, and a state list of color drawables before it.
 */
package com.selvoro.globosatplay.channel.channellistview.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.channel.R
import com.selvoro.globosatplay.core.contracts.ChannelListNavigator
import com.selvoro.globosatplay.playground.model.ChannelViewModel
import com.selvoro.playkit.channel.Channel
import com.selvoro.playkit.railschannel.mobile.RailsChannelMobileVO

class ChannelListAdapter(
    private val context: Context,
    private val navigator: ChannelListNavigator,
    private val screenSender: ScreenSender,
    private var dataSet: List<ChannelViewModel>): RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_holder_channel_item, parent, false)
        return ChannelViewHolder(view, navigator, screenSender)
    }

    /**
     * Replaces the whole list and asks RecyclerView to rebind every visible row, since no per-item
     * changes are reported.
     */
    fun update(channelList: List<ChannelViewModel>) {
        this.dataSet = channelList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bindView(dataSet[position])
    }

    class ChannelViewHolder(itemView: View, private val navigator: ChannelListNavigator, private val screenSender: ScreenSender) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Slug of the row last bound, read when the row is tapped; rebinding a recycled holder
         * overwrites it.
         */
        private var channelSlug: String? = ""

        fun bindView(channelViewModel: ChannelViewModel) {
            val vo = RailsChannelMobileVO(
                channelViewModel.id,
                "0",
                channelViewModel.slug,
                channelViewModel.trimmedLogo
            )
            channelSlug = channelViewModel.slug
            // Listener and background are set again on every bind because holders are reused
            // across positions.
            itemView.findViewById<Channel>(R.id.channel).apply {
                name(vo.name).logo(vo.logo).build()
                setOnClickListener(this@ChannelViewHolder)
                background = getBackgroundDrawable(channelViewModel.color,
                        ResourcesCompat.getDrawable(itemView.context.resources, R.drawable.channel_click_ripple, itemView.context.theme))
            }
        }

        private fun getBackgroundDrawable(pressedColor: String?, backgroundDrawable: Drawable?): Drawable {
            val themeDrawable: Drawable
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A single empty state set matches every state, so the ripple always uses the
                // channel color; for example, "#1E90FF" gives a ripple of that color over the
                // drawn background.
                val colorStateList = getPressedState(Color.parseColor(pressedColor))
                themeDrawable = RippleDrawable(colorStateList!!, backgroundDrawable, null)
            } else {
                themeDrawable = getStateListDrawable(backgroundDrawable, pressedColor)
            }
            return themeDrawable
        }

        private fun getPressedState(pressedColor: Int): ColorStateList? {
            return ColorStateList(arrayOf(IntArray(0)), intArrayOf(pressedColor))
        }

        private fun getStateListDrawable(backgroundDrawable: Drawable?, pressedColor: String?): StateListDrawable {
            val stateListDrawable = StateListDrawable()
            // Same color with ~40% alpha: "#66" prefix replaces the leading '#'
            val pressedColorTransparent = "#66${pressedColor?.removeRange(0, 1)}"
            // StateListDrawable uses the first entry whose states match, so pressed wins over
            // focused and activated, and the empty default entry must stay last or it would hide
            // the others; for example, "#1E90FF" gives solid "#1E90FF" when pressed and
            // "#661E90FF" when focused.
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(Color.parseColor(pressedColor)))
            stateListDrawable.addState(intArrayOf(android.R.attr.state_focused), ColorDrawable(Color.parseColor(pressedColorTransparent)))
            stateListDrawable.addState(intArrayOf(android.R.attr.state_activated), ColorDrawable(Color.parseColor(pressedColorTransparent)))
            stateListDrawable.addState(intArrayOf(), backgroundDrawable)
            return stateListDrawable
        }

        override fun onClick(view: View?) {
            // A null slug makes the tap do nothing.
            channelSlug?.let { navigator.goToChannel(it) }
        }
    }
}
