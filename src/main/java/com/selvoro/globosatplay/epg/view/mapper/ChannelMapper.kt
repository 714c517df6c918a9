package com.selvoro.globosatplay.epg.view.mapper

import com.selvoro.epga2.model.Epga2Channel
import com.selvoro.epga2.model.Epga2ChannelContent
import com.selvoro.epga2.util.extension.toZonedDate
import com.selvoro.globosatplay.broadcast.Broadcast
import com.selvoro.globosatplay.broadcast.Channel
import com.selvoro.globosatplay.broadcast.Slot
import com.selvoro.globosatplay.core.extensions.toDate
import java.util.ArrayList
import java.util.Date

/**
 * Converts between broadcast slots and Epga2 content. Fields Epga2 needs but slots lack get fixed
 * placeholders.
 */
object ChannelMapper {

    /**
     * Produces one content entry per slot, in slot order. The channel id, name and logo are copied
     * onto the result.
     */
    fun from(broadcast: Broadcast): Epga2Channel {
        val channel = broadcast.channel

        val id = channel.id.toString()
        val name = channel.name
        val logo = channel.logo

        val contentList = broadcast.slots
            .map { mapContent(it, channel) }
            .toMutableList()

        return Epga2Channel(id = id, name = name, logoUrl = logo, epga2ChannelContents = contentList)
    }

    /**
     * Only the first exhibition
     * classification survives as labelName, so extra genres are lost on a round trip.
     */
    private fun mapContent(slot: Slot, channel: Channel): Epga2ChannelContent {
        val ratingCriteria: List<String>? = slot.contentRatingCriteria
        // Uses Date.toString(), whose "EEE MMM dd HH:mm:ss zzz yyyy" layout is what
        // mapContentToSlot parses back.
        val alternativeTime = slot.alternativeTimeList.map { it.toString() }
        val genres = slot.exhibitionClassifications

        return Epga2ChannelContent(
            id = slot.titleId,
            channelId = channel.id.toString(),
            channelName = channel.name,
            title = slot.programName,
            subTitle = slot.programMetadata,
            description = slot.programDescription,
            alternativeTime = ArrayList(alternativeTime),
            startDate = slot.startTime.time,
            endDate = slot.endTime.time,
            durationInMinutes = slot.durationInMinutes,
            isLiveTransmission = slot.isLiveBroadcast,
            labelName = genres?.firstOrNull(),
            rating = slot.contentRating,
            ratingCriteria = ratingCriteria
        )
    }

    /**
     * Reverses mapContent. Null text fields become "", and null rating criteria become an empty
     * list.
     */
    fun mapContentToSlot(content: Epga2ChannelContent): Slot {
        val alternativeTime: MutableList<Date> = mutableListOf()
        // A null alternativeTime yields an empty list.
        content.alternativeTime?.forEach {
            // Must match the Date.toString() layout written by mapContent, or parsing fails.
            alternativeTime.add(it.toDate(PATTERN_EEE_MMM_DD_HH_MM_SS_Z_YYYY))
        }

        return Slot(
            titleId = content.id,
            programName = content.title ?: "",
            programDescription = content.description ?: "",
            programMetadata = content.subTitle ?: "",
            startTime = content.startDate.toZonedDate(),
            endTime = content.endDate.toZonedDate(),
            durationInMinutes = content.durationInMinutes,
            alternativeTimeList = alternativeTime,
            isLiveBroadcast = content.isLiveTransmission,
            exhibitionClassifications = content.labelName?.let { listOf(it) },
            contentRating = content.rating ?: "",
            contentRatingCriteria = content.ratingCriteria ?: listOf()
        )
    }

    private const val PATTERN_EEE_MMM_DD_HH_MM_SS_Z_YYYY = "EEE MMM dd HH:mm:ss z yyyy"
}
