/*
 * Fills one EpisodeAds item into the EpisodeLayout inflated from episode_view_holder. The item is
 * treated as an EpisodeViewModel, and its fields pass through the layout's chained setters, ending
 * with build(). The login flag is fixed when the holder is created, so every item it binds gets
 * the same progress-bar visibility.
 */
package com.selvoro.globosatplay.playground.rail.episode

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.model.AvailableForViewModel
import com.selvoro.globosatplay.playground.model.EpisodeAds
import com.selvoro.globosatplay.playground.model.EpisodeViewModel
import com.selvoro.globosatplay.playground.rail.base.RecyclerViewWrapper
import kotlinx.android.synthetic.main.episode_view_holder.view.*

class EpisodeViewHolder(context: Context, private val isLogged: Boolean) : BaseEpisodeAdsViewHolder(context),
    RecyclerViewWrapper.Binder<EpisodeAds> {


    init {

        inflate(
            context,
            R.layout.episode_view_holder,
            this
        )

    }

    override fun bind(data: EpisodeAds, position: Int) {
        // An item that is not an EpisodeViewModel throws ClassCastException here. Otherwise the
        // smart cast makes its fields readable below.
        data as EpisodeViewModel

        // Both flags come from one comparison with SUBSCRIBER, so availableForSubscriber and
        // userSubscriber are always opposite. Download is turned off, and build() comes last so
        // every value is applied.
        viewHolderEpisodeCustomViewVideo
            .thumb(data.thumb)
            .title(data.headline)
            .description(data.description)
            .duration(data.duration)
            .formattedDuration(data.formattedDuration)
            .availableForSubscriber(data.availableFor == AvailableForViewModel.SUBSCRIBER)
            .watchedProgress(data.watchedProgress)
            .fullWatched(data.fullWatched)
            .downloadAvailable(false)
            .showDownload(false)
            .userSubscriber(data.availableFor != AvailableForViewModel.SUBSCRIBER)
            .userLogged(isLogged)
            .build()

    }

    // The listener sits on the whole card view, so a tap anywhere on the card fires it.
    override fun clickListener(onClickListener: OnClickListener) {
        viewHolderEpisodeCustomViewVideo.setOnClickListener(onClickListener)
        viewHolderEpisodeCustomViewVideo.click(onClickListener)
    }

    override fun checkItemListener(
        data: EpisodeAds,
        position: Int,
        onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?
    ) {
    }

    override fun longClickListener(onLongClickListener: View.OnLongClickListener) {
    }

}
