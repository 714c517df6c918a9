/*
 * Holds a list of channels and, for a selected day, rebuilds each channel's schedule into a
 * contiguous list of entries clipped to that day, with gaps filled in, then exposes a movable
 * visible window over the overall time range. setData replaces the channels and calls
 * updateChannelsTimeRange. That method derives the overall start and end bounds from the channels'
 * first and last entries, normalizes each channel's list in several passes and stores it in
 * channelEntriesMap by channel id. The visible window fromUtcMillis..toUtcMillis is moved by
 * shiftTime and jumpTo, which clamp it inside startUtcMillis..endUtcMillis. Lookups by index or
 * time read only channelEntriesMap, so they reflect the most recent rebuild.
 */
package com.selvoro.epga2.controller

import android.util.Log
import com.selvoro.epga2.model.Epga2Channel
import com.selvoro.epga2.model.Epga2ChannelContent
import com.selvoro.epga2.util.extension.getMidnightMillis
import com.selvoro.epga2.util.extension.getOneMinuteForMidnightMillis
import com.selvoro.epga2.util.extension.nowMillis
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max

class Epga2Manager {
    companion object {
        private val TAG = Epga2Manager::class.java.name
        /**
         * Two minutes, or 120000 ms; the last pass of updateChannelsTimeRange lengthens any entry
         * shorter than this.
         */
        internal val ENTRY_MIN_DURATION = TimeUnit.MINUTES.toMillis(2)
        /**
         * Fifteen minutes, or 900000 ms; a hole between neighbouring entries shorter than this is
         * closed by stretching the earlier entry, and a longer one gets a gap entry.
         */
        private val MAX_UNACCOUNTED_TIME_BEFORE_GAP = TimeUnit.MINUTES.toMillis(15)
    }

    /**
     * Listeners are called synchronously in list order, from setTimeRange and setData.
     */
    val listeners: MutableList<Listener> = mutableListOf()

    private val channels: MutableList<Epga2Channel> = mutableListOf()
    /**
     * Normalized schedules by channel id; each rebuild overwrites the ids it processes, and
     * entries for ids of earlier channel lists are not cleared.
     */
    private val channelEntriesMap = mutableMapOf<String, MutableList<Epga2ChannelContent>>()

    /**
     * Full scrollable bounds; the visible window from/to is kept inside them by shiftTime.
     */
    private var startUtcMillis: Long = 0L
    private var endUtcMillis: Long = 0L

    /**
     * Visible window, changed only through setTimeRange.
     */
    var fromUtcMillis: Long = 0L
        private set
    var toUtcMillis: Long = 0L
        private set

    val channelCount: Int
        get() {
            return channels.size
        }

    /**
     * The start bound is replaced but the end bound only grows, for example a stored end of 10:00
     * and a new end of 09:00 keep 10:00; the window itself is set to the passed values.
     */
    internal fun updateInitialTimeRange(startUtcMillis: Long, endUtcMillis: Long) {
        this.startUtcMillis = startUtcMillis
        this.endUtcMillis = max(this.endUtcMillis, endUtcMillis)

        setTimeRange(startUtcMillis, endUtcMillis)
    }

    private fun updateChannelsTimeRange(selectedDate: Date) {
        // The window width is kept so that, once the bounds are recomputed, the window can be
        // re-anchored at the new start with the same width.
        val currentDuration = toUtcMillis - fromUtcMillis

        var minStart: Long? = null
        var maxEnd: Long? = null

        for (channel in channels) {
            val channelEntries: List<Epga2ChannelContent>? = channel.epga2ChannelContents

            // Only channels with entries contribute, and their first and last entries are taken as
            // the earliest and latest.
            if (channelEntries?.isNotEmpty() == true) {
                val lastEpg = channelEntries.last()
                val firstEpg = channelEntries.first()

                // The first contributing channel's values are taken as they are; after that a
                // start only lowers minStart if it is at least 1, and an end only raises maxEnd if
                // it is not Long.MAX_VALUE.
                if (minStart != null && maxEnd != null) {
                    if (minStart > firstEpg.startDate && firstEpg.startDate >= 1) {
                        minStart = firstEpg.startDate
                    }
                    if (maxEnd < lastEpg.endDate && lastEpg.endDate != Long.MAX_VALUE) {
                        maxEnd = lastEpg.endDate
                    }
                } else {
                    minStart = firstEpg.startDate
                    maxEnd = lastEpg.endDate
                }
            }
        }

        // With no entries in any channel, the bounds fall back to the current window.
        startUtcMillis = minStart ?: fromUtcMillis
        endUtcMillis = maxEnd ?: toUtcMillis

        // If the bounds are empty or inverted, no channel is rebuilt and channelEntriesMap keeps
        // its previous lists.
        if (endUtcMillis > startUtcMillis) {
            channels.forEach { channel ->
                val channelEntries: List<Epga2ChannelContent> =
                    channel.epga2ChannelContents.orEmpty()
                val updatedSchedulerChannel: MutableList<Epga2ChannelContent> =
                    channelEntries.toMutableList()

                // A channel with no entries gets one gap covering the whole range.
                if (updatedSchedulerChannel.isEmpty()) {
                    updatedSchedulerChannel.add(
                        createGap(
                            startUtcMillis,
                            endUtcMillis,
                            channel.previewImageUrl
                        )
                    )
                } else {
                    val selectedDateAtMidnight = selectedDate.getMidnightMillis()
                    val selectedDateAt11_59PM = selectedDate.getOneMinuteForMidnightMillis()

                    // First pass: clip every entry to the selected day.
                    val iterator = updatedSchedulerChannel.listIterator()
                    while (iterator.hasNext()) {
                        val epgChannelContent = iterator.next()
                        // Entries whose start and end are both INVALID_TIME, or that start before midnight
                        // and end before 11:59 PM, are stretched to cover the whole selected day.
                        if (epgChannelContent.startDate == Epga2ChannelContent.INVALID_TIME && epgChannelContent.endDate == Epga2ChannelContent.INVALID_TIME ||
                            epgChannelContent.startDate < selectedDateAtMidnight && epgChannelContent.endDate < selectedDateAt11_59PM
                        ) {
                            iterator.set(
                                epgChannelContent.copy(
                                    startDate = selectedDateAtMidnight,
                                    endDate = selectedDateAt11_59PM
                                )
                            )
                        } else if (epgChannelContent.endDate >= selectedDateAtMidnight &&
                            epgChannelContent.startDate <= selectedDateAt11_59PM
                        ) {
                            // The entry overlaps the day on at least one side; an entry starting
                            // before midnight here must end at or after 11:59 PM, and only its
                            // start is clipped, leaving its end to the last-entry check below.
                            if (epgChannelContent.startDate < selectedDateAtMidnight) {
                                iterator.set(
                                    epgChannelContent.copy(
                                        startDate = selectedDateAtMidnight
                                    )
                                )
                            } else if (epgChannelContent.endDate > selectedDateAt11_59PM) {
                                iterator.set(
                                    epgChannelContent.copy(
                                        endDate = selectedDateAt11_59PM
                                    )
                                )
                            }
                        } else {
                            // Reached only by entries starting after 11:59 PM, or by ones starting
                            // on or after midnight but ending before it; entries wholly before the
                            // day were stretched by the first branch.
                            iterator.remove()
                        }
                    }

                    // The bounds are clamped to the day, and the clamp stays for the channels
                    // processed after this one and for the final setTimeRange.
                    if (startUtcMillis < selectedDateAtMidnight) {
                        startUtcMillis = selectedDateAtMidnight
                    }
                    if (endUtcMillis > selectedDateAt11_59PM) {
                        endUtcMillis = selectedDateAt11_59PM
                    }

                    var lastEntry = updatedSchedulerChannel.lastOrNull()
                    if (lastEntry != null) {
                        // An inverted last entry, or one running past the end bound, has its end
                        // pulled to endUtcMillis.
                        if (lastEntry.startDate > lastEntry.endDate || lastEntry.endDate > endUtcMillis) {
                            lastEntry = lastEntry.copy(endDate = endUtcMillis)
                            updatedSchedulerChannel[updatedSchedulerChannel.size - 1] = lastEntry
                        }
                    }

                    // If the first pass removed everything, a gap spans the whole range; otherwise
                    // a trailing gap fills from the last end to the bound.
                    if (lastEntry == null || endUtcMillis > lastEntry.endDate) {
                        val gapStartTime = lastEntry?.endDate ?: startUtcMillis
                        updatedSchedulerChannel.add(
                            createGap(gapStartTime, endUtcMillis, channel.previewImageUrl)
                        )
                    } else if (lastEntry.endDate == Long.MAX_VALUE) {
                        updatedSchedulerChannel.removeAt(updatedSchedulerChannel.size - 1)
                        val filler = createGap(lastEntry.startDate, endUtcMillis, channel.previewImageUrl)
                        updatedSchedulerChannel.add(filler)
                    }

                    var firstEntry = updatedSchedulerChannel.firstOrNull()
                    if (firstEntry != null) {
                        // Mirror of the last-entry check: an inverted first entry, or one starting
                        // before the bound, has its start raised to startUtcMillis.
                        if (firstEntry.startDate > firstEntry.endDate || firstEntry.startDate < startUtcMillis) {
                            firstEntry = firstEntry.copy(startDate = startUtcMillis)
                            updatedSchedulerChannel[0] = firstEntry
                        }
                    }

                    // A leading gap fills from the start bound to the first entry's start.
                    if (firstEntry == null || startUtcMillis < firstEntry.startDate) {
                        updatedSchedulerChannel.add(
                            0,
                            createGap(
                                startUtcMillis,
                                firstEntry?.startDate ?: endUtcMillis,
                                channel.previewImageUrl
                            )
                        )
                    } else if (firstEntry.startDate <= 0L) {
                        updatedSchedulerChannel.removeAt(0)
                        val filler = createGap(
                            startUtcMillis,
                            firstEntry.endDate,
                            channel.previewImageUrl
                        )
                        updatedSchedulerChannel.add(0, filler)
                    }

                    // Second pass: for each neighbouring pair, a hole under 15 minutes is closed
                    // by moving the earlier end to the next start. This also pulls back overlaps,
                    // since their difference is negative. A hole of 15 minutes or more gets a gap.
                    // Example: an end of 10:00 and a next start of 10:10 make the end 10:10, while
                    // a next start of 10:20 inserts a 10:00–10:20 gap.
                    val gapIterator = updatedSchedulerChannel.listIterator()
                    while (gapIterator.hasNext()) {
                        val entry = gapIterator.next()
                        if (gapIterator.hasNext()) {
                            // nextIndex reads the following entry without advancing the iterator.
                            val entryAfter = updatedSchedulerChannel[gapIterator.nextIndex()]
                            if ((entryAfter.startDate - entry.endDate) < MAX_UNACCOUNTED_TIME_BEFORE_GAP) {
                                gapIterator.set(
                                    entry.copy(endDate = entryAfter.startDate)
                                )
                            } else {
                                // ListIterator.add inserts before the cursor, so the next call to
                                // next() returns entryAfter and the new gap is not compared again.
                                gapIterator.add(
                                    createGap(
                                        entry.endDate,
                                        entryAfter.startDate,
                                        channel.previewImageUrl
                                    )
                                )
                            }
                        }
                    }

                    // Third pass: each entry shorter than two minutes is lengthened, and the added
                    // time is carried into the next entry's start through timeToAdvance.
                    val durationIterator = updatedSchedulerChannel.listIterator()
                    var timeToAdvance = 0L
                    while (durationIterator.hasNext()) {
                        val schedule = durationIterator.next()

                        // Duration is measured from the shifted start, so a carried delay can make
                        // the next entry short or negative.
                        val duration = schedule.endDate - (schedule.startDate + timeToAdvance)

                        // The last entry has nothing after it to absorb a shift, so its end is
                        // raised to at least its shifted start plus 2 minutes.
                        if (!durationIterator.hasNext() &&
                            (timeToAdvance > 0 || duration < ENTRY_MIN_DURATION)
                        ) {
                            Log.i(
                                TAG,
                                "The last schedule (${schedule.title}) has been extended because it was too short."
                            )
                            durationIterator.set(
                                schedule.copy(
                                    startDate = schedule.startDate + timeToAdvance,
                                    endDate = max(
                                        schedule.startDate + timeToAdvance + ENTRY_MIN_DURATION,
                                        schedule.endDate
                                    )
                                )
                            )
                        } else if (duration < ENTRY_MIN_DURATION) {
                            Log.i(
                                TAG,
                                "The schedule ${schedule.title} has been extended because it was too short."
                            )

                            // Example: with no carried delay, 10:00–10:01 becomes 10:00–10:03 and
                            // 2 minutes are carried; a following 10:01–10:30 then becomes
                            // 10:03–10:30.
                            val newSchedule = schedule.copy(
                                startDate = schedule.startDate + timeToAdvance,
                                endDate = schedule.endDate + timeToAdvance + ENTRY_MIN_DURATION
                            )
                            durationIterator.set(newSchedule)

                            // The carried delay becomes how far this entry's new end lies past its
                            // old end, which includes any delay received from earlier entries.
                            timeToAdvance = newSchedule.endDate - schedule.endDate
                        } else if (timeToAdvance > 0L) {
                            Log.i(
                                TAG,
                                "The schedule ${schedule.title} has been shortened because the previous schedule had to be extended."
                            )

                            val newSchedule = schedule.copy(
                                startDate = schedule.startDate + timeToAdvance
                            )
                            durationIterator.set(newSchedule)

                            // This entry was long enough to absorb the delay, so nothing is
                            // carried further.
                            timeToAdvance = 0L
                        }
                    }
                }
                // Lists are stored only for channels with a non-null id, so a channel without an
                // id has no schedule to look up.
                channel.id?.let { channelId -> channelEntriesMap[channelId] = updatedSchedulerChannel }
            }
        }

        // The window keeps its old width from the new start and is not clamped to endUtcMillis
        // here.
        setTimeRange(startUtcMillis, startUtcMillis + currentDuration)
    }

    /**
     * Moves the window so that it starts at timeMillis, subject to the clamping in shiftTime.
     */
    internal fun jumpTo(timeMillis: Long) {
        shiftTime(timeMillis - fromUtcMillis)
    }

    /**
     * Example: with bounds 08:00–12:00 and window 09:00–10:00, a shift of −2 h gives 07:00–08:00,
     * which the first clamp moves to 08:00–09:00 with the width kept.
     */
    internal fun shiftTime(timeMillisToScroll: Long) {
        var newStartTime = fromUtcMillis + timeMillisToScroll
        var newEndTime = toUtcMillis + timeMillisToScroll

        if (newStartTime < startUtcMillis) {
            val timeDifference = startUtcMillis - newStartTime
            newEndTime += timeDifference
            newStartTime = startUtcMillis
        }

        if (newEndTime > endUtcMillis) {
            val timeDifference = newEndTime - endUtcMillis
            newStartTime -= timeDifference
            newEndTime = endUtcMillis
        }

        setTimeRange(newStartTime, newEndTime)
    }

    /**
     * The window's offset from the start bound, in milliseconds.
     */
    internal val shiftedTime: Long get() {
        return fromUtcMillis - startUtcMillis
    }

    internal fun getScheduleForChannelIdAndIndex(
        channelId: String,
        index: Int
    ): Epga2ChannelContent {
        // getValue throws NoSuchElementException for an unknown id, and the index lookup throws
        // for an out-of-range index.
        val channelEntries = channelEntriesMap.getValue(channelId)
        return channelEntries[index]
    }

    /**
     * Linear scan over half-open [start, end) intervals; an unknown or null id, or a time in no
     * entry, gives −1.
     */
    internal fun getProgramIndexAtTime(channelId: String?, time: Long): Int {
        channelEntriesMap[channelId]?.forEachIndexed { index, entry ->
            if (time >= entry.startDate && time < entry.endDate) {
                return index
            }
        }
        return -1
    }

    internal val endTime: Long get() {
        return endUtcMillis
    }

    internal val startTime: Long get() {
        return startUtcMillis
    }

    internal fun getSchedulesCount(channelId: String): Int {
        // An unknown id counts as zero schedules.
        return channelEntriesMap[channelId]?.size ?: 0
    }

    private fun setTimeRange(fromUtcMillis: Long, toUtcMillis: Long) {
        // Listeners hear about the window only when it actually changes.
        if (this.fromUtcMillis != fromUtcMillis || this.toUtcMillis != toUtcMillis) {
            this.fromUtcMillis = fromUtcMillis
            this.toUtcMillis = toUtcMillis

            notifyTimeRangeUpdated()
        }
    }

    private fun notifyTimeRangeUpdated() {
        listeners.forEach {
            it.onTimeRangeUpdated()
        }
    }

    private fun notifySchedulesUpdated() {
        listeners.forEach {
            it.onSchedulesUpdated()
        }
    }

    private fun createGap(startDateMillis: Long, endDateMillis: Long, channelImageUrl: String?): Epga2ChannelContent {
        return Epga2ChannelContent.createGap(startDateMillis, endDateMillis, channelImageUrl)
    }

    fun getChannel(channelIndex: Int): Epga2Channel? {
        // An out-of-range index gives null rather than throwing.
        return if (channelIndex >= 0 && channelIndex < channels.size) {
             channels[channelIndex]
        } else null
    }

    /**
     * Looks only at the first channel's stored schedule. It returns the first entry with start <
     * now < end; otherwise it returns the last entry that started before now, or null if there is
     * none.
     */
    val currentProgram: Epga2ChannelContent? get() {
        val currentChannel: Epga2Channel? = channels.firstOrNull()
        var current: Epga2ChannelContent? = null

        currentChannel?.let{channel ->
            val now = nowMillis()
            channelEntriesMap[channel.id]?.forEach { epgChannelContent ->
                if (epgChannelContent.startDate<now) {
                    current = if(epgChannelContent.endDate > now){
                        return epgChannelContent
                    } else {
                        epgChannelContent
                    }
                }
            }
        }
        return current
    }

    // Replaces the channels and rebuilds their schedules for the selected date
    fun setData(newEpga2Channels: List<Epga2Channel>, selectedDate: Date) {
        // The channels are replaced before the rebuild reads them. The rebuild's setTimeRange may
        // fire onTimeRangeUpdated before onSchedulesUpdated is sent below.
        channels.clear()
        channels.addAll(newEpga2Channels)

        updateChannelsTimeRange(selectedDate)

        notifySchedulesUpdated()
    }

    /**
     * Callbacks for a window change and for a finished schedule rebuild.
     */
    interface Listener {
        fun onTimeRangeUpdated()
        fun onSchedulesUpdated()
    }
}
