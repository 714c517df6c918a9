/*
 * Inserts adverts for the channel's "feed" placement into each successfully loaded episode page
 * before delivery.
 */
package br.com.alsavel.android.vsp.domain.episode.show

import br.com.alsavel.android.vsp.domain.advertisement.perpage.ShowOneAdvertisementPerPage

class ShowEpisodesWithAds(repository: EpisodeRepository, private val showOneAdvertisementPerPage: ShowOneAdvertisementPerPage)
    : ShowEpisodes(repository) {

    private var place: String = "feed"

    override fun onShowEpisodesSuccess(items: List<Any>, hasNextPage: Boolean) {
        var mergedItems = items.toMutableList()
        for (advert in showOneAdvertisementPerPage.with(items.size, channel.slug, place).execute()) {
            // Adverts go in at their own positions, so position 5 among ten episodes yields index
            // 5 of eleven.
            mergedItems.add(advert.position, advert)
        }

        super.onShowEpisodesSuccess(mergedItems, hasNextPage)
    }


}
