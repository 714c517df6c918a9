/*
 * Holds one page of episode ads and whether and which page follows.
 */
package com.selvoro.globosatplay.video

import com.selvoro.globosatplay.playground.model.EpisodeAds

data class EpisodesPageViewModel(
  val nextPage: Int = 1,
  val hasNextPage: Boolean = false,
  val episodeList: List<EpisodeAds>,
)
