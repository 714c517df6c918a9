/*
 * Turns a domain programme and its channel into a display model. It classifies the programme
 * against the device clock at the moment of the call, and it formats times as zero-padded 24-hour
 * text.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.epg.contents

import android.content.Context
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.epg.EPGContent
import java.text.DecimalFormat
import java.util.Calendar

class EPGContentViewModelMapper(private val context: Context) {

    /**
     * The "00" pattern pads to two digits, so 9 becomes "09".
     */
    private val timeFormat = DecimalFormat("00")

    fun from(epgContent: EPGContent, channel: Channel): EPGContentViewModel {
        val currentMoment = Calendar.getInstance().timeInMillis
        val startMoment = epgContent.startDate.timeInMillis
        val endMoment = epgContent.endDate.timeInMillis

        // Both bounds are inclusive, so a programme that ends exactly now still counts as current.
        // A 20:00 programme seen at 19:59 is FUTURE.
        val type = if (startMoment <= currentMoment && endMoment >= currentMoment)
            EPGContentType.CURRENT
        else if (startMoment > currentMoment)
            EPGContentType.FUTURE
        else
            EPGContentType.PAST


        return EPGContentViewModel(
            id = epgContent.id,
            title = epgContent.title,
            subtitle = epgContent.subtitle,

            liveFlag = buidLiveFlag(epgContent),

            startTime = formatTime(epgContent.startDate),
            endTime = formatTime(epgContent.endDate),
            timeSpan = formatTimeSpan(epgContent.startDate, epgContent.endDate),

            showDebutFlag = false,

            channelBackground = channel.liveThumbURL,
            channelLogo = channel.logoDefaultURL,
            channelColor = channel.color,

            type = type,

            startDate = epgContent.startDate,
            duration = getDuration(epgContent.startDate, epgContent.endDate).toInt(),

            showScheduleFlag = false

        )
    }

    /**
     * isLive selects flag_live and anything else selects flag_on_air. Both strings are read
     * through the context given at construction.
     */
    private fun buidLiveFlag(epgContent: EPGContent): String {
        return if (epgContent.isLive)
            context.getString(R.string.flag_live)
        else
            context.getString(R.string.flag_on_air)

    }

    /**
     * The result is in milliseconds and the caller narrows it to Int, which fits spans up to about
     * 24 days.
     */
    private fun getDuration(startDate: Calendar, endDate: Calendar) =
        endDate.timeInMillis - startDate.timeInMillis

    private fun formatTimeSpan(start: Calendar, end: Calendar): String {
        return "${formatTime(start)} - ${formatTime(end)}"
    }

    private fun formatTime(calendar: Calendar): String {
        // Reads the calendar's own hour and minute fields. 7:03 formats as "07:03" and 21:45 as
        // "21:45".
        return "${timeFormat.format(calendar[Calendar.HOUR_OF_DAY])}:${timeFormat.format(calendar[Calendar.MINUTE])}"
    }

}
