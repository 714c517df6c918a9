/*
 * Common RelativeLayout binder type of EpisodeAds, letting EpisodeAdapter hold episode and ad rows
 * together.
 */
package com.selvoro.globosatplay.playground.rail.episode

import android.content.Context
import android.widget.RelativeLayout

import com.selvoro.globosatplay.playground.model.EpisodeAds
import com.selvoro.globosatplay.playground.rail.base.RecyclerViewWrapper

abstract class BaseEpisodeAdsViewHolder(context: Context) : RelativeLayout(context), RecyclerViewWrapper.Binder<EpisodeAds>
