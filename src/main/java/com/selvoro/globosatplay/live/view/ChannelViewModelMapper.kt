/*
 * Turns a Broadcast into the ChannelVO shown by channel navigation, with the caller deciding
 * authorization. The current and next transmissions are read from the slots at positions 0 and 1.
 * When a slot is missing, they fall back to a media-headline entry or to a placeholder reading
 * UNAVAILABLE_INFO.
 */
package com.selvoro.globosatplay.live.view

import com.selvoro.channelnavigation.commons.model.CategoryVO
import com.selvoro.channelnavigation.commons.model.ChannelContentVO
import com.selvoro.channelnavigation.commons.model.ChannelVO
import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.Slot

private const val DEFAULT_CATEGORY = "Todos"
private const val UNAVAILABLE_INFO = "Informação Indisponível"
/**
 * Position given to the single default category that stands in when a broadcast has no categories.
 */
private const val DEFAULT_POSITION = -999

object ChannelViewModelMapper {

    fun from(broadcast: Broadcast, hasPermission: Boolean): ChannelVO {
        // Categories keep the broadcast's order; an empty list becomes one DEFAULT_CATEGORY entry
        // at DEFAULT_POSITION.
        return ChannelVO(
            id = broadcast.media?.id.toString(),
            logoURL = broadcast.channel.logo,
            currentTransmission = getChannelContentVO(0, broadcast),
            nextTransmission = getChannelContentVO(1, broadcast),
            slug = broadcast.channel.slug,
            isAuthorized = hasPermission,
            categories = broadcast.categories.takeIf { it.isEmpty() }
                                                ?.run { listOf(CategoryVO(name = DEFAULT_CATEGORY, position = DEFAULT_POSITION)) }
                                                ?: broadcast.categories.map { CategoryVO(it.name, it.position) }
        )
    }

    /**
     * Live entry built from the media headline alone, with no start or end time; a null or empty
     * headline shows UNAVAILABLE_INFO.
     */
    private fun headlineToChannelContentVO(mediaId: String?, headline: String?) =
        ChannelContentVO(
            id = mediaId ?: "",
            isLive = true,
            tag = "",
            startDate = 0,
            endDate = 0,
            programTitle = if (headline.isNullOrEmpty()) UNAVAILABLE_INFO else headline,
            programMetadata = ""
        )

    private fun epgSlotToChannelContentVO(epgSlot: Slot) =
        ChannelContentVO(
            id = epgSlot.titleId ?: "",
            isLive = epgSlot.isLiveBroadcast,
            tag = epgSlot.exhibitionClassifications?.firstOrNull() ?: "",
            startDate = epgSlot.startTime.time,
            endDate = epgSlot.endTime.time,
            programTitle = epgSlot.programName,
            programMetadata = epgSlot.programMetadata
        )

    /**
     * Placeholder used when neither a slot nor a headline fits: not live, with zero times.
     */
    private fun makeEmptyChannelContentVO(mediaId: String?) =
        ChannelContentVO(
            id = mediaId ?: "",
            isLive = false,
            tag = "",
            startDate = 0,
            endDate = 0,
            programTitle = UNAVAILABLE_INFO,
            programMetadata = ""
        )

    // Only the current content (index 0) falls back to the media headline
    private fun getChannelContentVO(index: Int, broadcast: Broadcast): ChannelContentVO {
        // With one slot, index 0 maps that slot and index 1 gets the placeholder; with no slots
        // but a headline, index 0 uses the headline and index 1 the placeholder.
        return when {
            broadcast.slots.size > index -> epgSlotToChannelContentVO(broadcast.slots[index])
            index == 0 && broadcast.media?.headline != null && broadcast.slots.isEmpty() -> headlineToChannelContentVO(broadcast.media?.id?.toString(), broadcast.media?.headline)
            else -> makeEmptyChannelContentVO(broadcast.media?.id?.toString())
        }
    }
}
