package com.selvoro.globosatplay.playground.rail.episode

import android.view.ViewGroup

import com.selvoro.globosatplay.playground.model.EpisodeAds
import com.selvoro.globosatplay.playground.model.EpisodeViewModel
import com.selvoro.globosatplay.playground.rail.base.BaseRecyclerViewAdapter

/*
* Episodes and ads share one list; any item that is not an episode is shown as an ad.
* */
class EpisodeAdapter(private val isLogged : Boolean ) : BaseRecyclerViewAdapter<EpisodeAds, BaseEpisodeAdsViewHolder>() {

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): BaseEpisodeAdsViewHolder {
        // Any unknown view type falls back to an episode view.
        when(viewType){
            VIEW_TYPE_EPISODE -> return EpisodeViewHolder(parent.context, isLogged)
            VIEW_TYPE_AD -> return AdViewHolder(parent.context)
            else -> return EpisodeViewHolder(parent.context, isLogged)
        }
    }

    /**
     * Every item that is not an EpisodeViewModel maps to the ad type, so AdViewHolder receives all
     * such items.
     */
    override fun getItemViewType(position: Int): Int {
        // The paging row past the list keeps the base adapter's progress type.
        if (position >= list.size) return super.getItemViewType(position)
        return when( list[position] ){
            is EpisodeViewModel -> VIEW_TYPE_EPISODE
            else -> VIEW_TYPE_AD
        }
    }

    companion object {
        /**
         * These values only need to differ from each other.
         */
        const val VIEW_TYPE_EPISODE = 1
        const val VIEW_TYPE_AD = 2
    }
}
