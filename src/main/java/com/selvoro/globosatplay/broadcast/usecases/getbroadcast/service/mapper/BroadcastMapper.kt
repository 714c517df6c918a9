/*
 * Converts the API fragment for a broadcast and its slot fragments into the domain Broadcast.
 * Private helpers build the Channel, the categories and each Slot, and MediaMapper builds the
 * media. Missing values are replaced with defaults such as empty strings, zero, false or empty
 * lists, so a sparse response still maps without failing. A slot's title id and tags are the
 * exception: they pass through as given.
 */
package com.selvoro.globosatplay.broadcast.usecases.getbroadcast.service.mapper

import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.BroadcastCategory
import com.selvoro.globosatplay.broadcast.Channel
import com.selvoro.globosatplay.broadcast.Slot
import com.selvoro.globosatplay.jarvis.fragment.BroadcastCategoryFragment
import com.selvoro.globosatplay.jarvis.fragment.BroadcastChannelFragment
import com.selvoro.globosatplay.jarvis.fragment.BroadcastCoreFragment
import com.selvoro.globosatplay.jarvis.fragment.SlotFragment
import java.util.Date

object BroadcastMapper {

    fun from(apolloBroadcast: BroadcastCoreFragment, slots: List<SlotFragment>?) : Broadcast {
        // The two geo flags have different defaults. Missing geofencing means off, but a missing
        // geoblocked value means true, so a broadcast without that data is marked geoblocked.
        val geofencing = apolloBroadcast.geofencing() ?: false
        val geoblocked = apolloBroadcast.geoblocked() ?: true
        val channelFragment = apolloBroadcast.channel()?.fragments()?.broadcastChannelFragment()
        val channel = mapChannel(channelFragment)
        // An absent or non-numeric promotional id becomes 0. For example, "42" gives 42 and "abc"
        // gives 0.
        val promotionalMediaId = apolloBroadcast.promotionalMediaId()?.toIntOrNull() ?: 0
        val media = MediaMapper.from(apolloBroadcast)
        // A null slot list maps to an empty list, so Broadcast.slots is never null.
        val mappedSlots = slots?.map { mapSlot(it) } ?: emptyList()
        val categories = apolloBroadcast.categories()?.map { c -> mapCategory(c.fragments().broadcastCategoryFragment()) } ?: emptyList()

        // Both rating values come from the nested video fragment. If any link in that chain is
        // missing, the rating becomes "L" and the criteria become an empty list.
        val contentRating = apolloBroadcast.media()
                ?.fragments()
                ?.broadcastVideoFragment()
                ?.contentRating() ?: "L"

        val contentRatingCriteria = apolloBroadcast.media()
                ?.fragments()
                ?.broadcastVideoFragment()
                ?.contentRatingCriteria() ?: emptyList()

        return Broadcast(
                geofenced = geofencing,
                geoblocked = geoblocked,
                channel = channel,
                promotionalMediaId = promotionalMediaId,
                media = media,
                slots = mappedSlots,
                contentRating = contentRating,
                contentRatingCriteria = contentRatingCriteria,
                categories = categories
        )
    }

    private fun mapChannel(channelFragment: BroadcastChannelFragment?) : Channel {
        // Only a null fragment or null id falls back to 0. If the channel fragment is missing
        // entirely, every field gets its empty or false default.
        val id = channelFragment?.id()?.toInt() ?: 0
        val name = channelFragment?.name() ?: ""
        val pageIdentifier = channelFragment?.pageIdentifier() ?: ""
        val logo = channelFragment?.logo() ?: ""
        val trimmedLogo = channelFragment?.trimmedLogo() ?: ""
        val requireUserTeam = channelFragment?.requireUserTeam() ?: false
        val color = channelFragment?.color() ?: ""

        // The channel's pageIdentifier is stored as its slug.
        return Channel(
                id = id,
                name = name,
                slug = pageIdentifier,
                logo = logo,
                trimmedLogo = trimmedLogo,
                requireUserTeam = requireUserTeam,
                color = color
        )
    }

    /**
     * A missing category name becomes an empty string and a missing position becomes 0.
     */
    private fun mapCategory(category: BroadcastCategoryFragment) : BroadcastCategory {
        return BroadcastCategory(
            name = category.name() ?: "",
            position = category.position() ?: 0
        )
    }

    /**
     * Start and end times are multiplied by 1000 to turn them into epoch milliseconds, so
     * 1600000000 becomes 1600000000000. A missing time becomes Date(0), the epoch itself. Missing
     * text fields become empty strings, duration becomes 0 and the lists become empty.
     */
    private fun mapSlot(slot: SlotFragment) : Slot {
        return Slot(
                titleId = slot.titleId(),
                programName = slot.name() ?: "",
                programDescription = slot.description() ?: "",
                programMetadata = slot.metadata() ?: "",
                // times arrive in seconds
                startTime = Date((slot.startTime()?.toLong() ?: 0L) * 1000L),
                endTime = Date((slot.endTime()?.toLong() ?: 0L) * 1000L),
                durationInMinutes = slot.durationInMinutes() ?: 0,
                alternativeTimeList = slot.alternativeTime() ?: emptyList(),
                isLiveBroadcast = slot.liveBroadcast() ?: false,
                exhibitionClassifications = slot.tags(),
                contentRating = slot.contentRating() ?: "",
                contentRatingCriteria = slot.contentRatingCriteria() ?: emptyList()
        )
    }
}
