/*
 * Shows one rail item in a Thumb view and reports taps on it. bind stores the callback it
 * receives, copies each field of the VO into the Thumb and calls build. The listener is set once
 * in init and reads whatever callback the latest bind stored, so rebinding a recycled holder also
 * replaces its click target.
 */
package com.selvoro.playkit.railsthumb.mobile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.playkit.thumb.Thumb

class RailsThumbMobileViewHolderThumb(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {
    private val thumb: Thumb =
        itemView.findViewById(R.id.view_holder_rails_thumb_mobile_thumb)
    private var clickMobileCallback: RailsThumbMobile.Callback.Click? = null

    init {
        thumb.setOnClickListener(this)
    }

    fun bind(
        data: RailsThumbMobileVO,
        clickMobileCallback: RailsThumbMobile.Callback.Click?
    ) {
        this.clickMobileCallback = clickMobileCallback
        thumb.run {
            title(data.title)
            // The title also serves as the placeholder.
            placeholder(data.title)
            description(data.description)
            thumb(data.thumb)
            watchedProgress(data.watchedProgress)
            duration(data.duration)
            formattedDuration(data.formattedDuration)
            exhibitedAt(data.exhibitedAt)
            userLogged(data.userLogged)
            fullWatched(data.fullWatched)
            userSubscriber(data.userSubscriber)
            availableForSubscriber(data.availableForSubscriber)
            isLive(data.isLive)
            isNow(data.isNow)
            // build runs after all the setters above it.
            build()
        }
    }

    override fun onClick(view: View?) {
        view?.let {
            // bindingAdapterPosition is read at click time, so it reflects the item's current
            // place and can be RecyclerView.NO_POSITION if the item was just removed.
            clickMobileCallback?.onItemClickThumb(view, bindingAdapterPosition)
        }
    }
}
