/*
 * Converts a broadcast Detail into the EpgDetailsViewModel shown on the programme details screen.
 * The slot's start and end times decide whether the programme is airing now. Only then does the
 * model get a progress percentage and the "Assista agora" button text. The tag is "ao vivo" for
 * live broadcasts, and otherwise the first exhibition classification.
 */
package com.selvoro.globosatplay.epg.details.view.mapper

import com.selvoro.globosatplay.broadcast.Detail
import com.selvoro.globosatplay.epg.details.view.EpgDetailsViewModel
import java.util.Calendar
import java.util.Date
import java.util.Locale

object EpgDetailsViewModelMapper {

    fun from(detail: Detail): EpgDetailsViewModel {

        val slot = detail.slot

        val startTime =
            slot.startTime

        val endTime =
            slot.endTime

        // Computed once so that progress and nowButtonText are both null or both set, based on the
        // same check.
        val isNow =

            getIsNow(startTime, endTime)

        return EpgDetailsViewModel(

            channelName = detail.channel.name,

            startTimeInMilli = startTime.time,

            endTimeInMilli =
                endTime.time,

            tag =
                buildTag(
                    slot.isLiveBroadcast,
                    slot
                        .exhibitionClassifications
                ),

            title =
                slot.programName,

            progress =

                if (isNow)

                    calculateProgress(
                        startTime,
                        slot.durationInMinutes
                    )

                else null,

            subtitle =
                slot.programMetadata,

            description =
                slot.programDescription,

            alternativeTimes = null,

            contentRating =
                slot.contentRating,

            contentRatingCriteria =
                slot
                    .contentRatingCriteria
                    .orEmpty(),

            isLive =
                slot.isLiveBroadcast,

            nowButtonText =

                if (isNow)

                    "Assista agora"

                else null
        )
    }

    /**
     * Both bounds are exclusive: at exactly the start or end instant the slot does not count as
     * now.
     */
    private fun getIsNow(

        startDate: Date,

        endDate: Date

    ): Boolean {

        // Each call reads the device clock, so the same Detail can map differently as time passes.
        val now =
            Calendar.getInstance()

        val startTime =
            Calendar.getInstance()

        startTime.time = startDate

        val endTime =
            Calendar.getInstance()

        endTime.time = endDate

        return now.after(startTime) &&
                now.before(endTime)
    }

    private fun calculateProgress(

        startTime: Date,

        durationInMinutes: Int

    ): Int? {

        // A zero or negative duration gives no progress, which avoids dividing by zero below.
        if (durationInMinutes <= 0)

            return null

        val now =
            Calendar.getInstance(
                Locale.getDefault()
            )

        // Elapsed milliseconds as a percentage of the duration, truncated. For example, 30 minutes
        // after the start of a 60-minute slot gives 1800000 * 100 / 3600000 = 50.
        return (
                (now.timeInMillis -
                        startTime.time) * 100
                        / (durationInMinutes * 60 * 1000)
                ).toInt()
    }

    private fun buildTag(

        isLiveBroadcast: Boolean,

        exhibitionClassifications:
        List<String>?

    ): String {

        // A non-live slot with a null or empty classification list gets an empty tag.
        return if (isLiveBroadcast)

            "ao vivo"

        else

            exhibitionClassifications
                ?.firstOrNull()
                .orEmpty()
    }
}
