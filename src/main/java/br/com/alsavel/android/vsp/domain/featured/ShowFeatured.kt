/*
 * Loads the featured entries and sets each one's channelLogoURL from the channel with the same id.
 * Any exception while fetching or matching the entries yields null instead of a list.
 */
package br.com.alsavel.android.vsp.domain.featured

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.channels.channel.ChannelRepository

class ShowFeatured (
    private val featuredRepository: FeaturedRepository,
    private val channelRepository: ChannelRepository
): UseCase <List<Featured>?>(){

    override fun execute(): List<Featured>? {
        // Channels are read outside the try block, so an exception here propagates instead of
        // becoming null.
        val channels = channelRepository.selectChannel()
        return try {

            val featureds = featuredRepository.getFeatured()
            featureds.forEach { featured ->
                val channel = channels.firstOrNull {
                    it.id == featured.channelId
                }
                // An entry with no matching channel keeps its existing logo URL, which is empty by
                // default.
                channel?.let {
                    featured.channelLogoURL = it.logoDefaultURL
                }
            }

            // Returns the same list the repository gave, with its entries modified in place.
            featureds
        } catch (e: Exception){null}
    }
}
