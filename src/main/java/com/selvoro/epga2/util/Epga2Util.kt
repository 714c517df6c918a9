package com.selvoro.epga2.util

import com.selvoro.epga2.model.Epga2ChannelContent
import java.util.concurrent.TimeUnit

/**
 * The grid's time scale: Epga2View sets [widthPerHour] from its dimension, and every row, item
 * and the timeline convert times to pixels with it.
 */
internal object Epga2Util {

    private val HOUR_IN_MILLIS = TimeUnit.HOURS.toMillis(1)

    var widthPerHour: Int = 0

    /**
     * The programme the user chose last.
     */
    var lastClickedSchedule: Epga2ChannelContent? = null

    fun convertMillisToPixel(millis: Long): Int = (millis * widthPerHour / HOUR_IN_MILLIS).toInt()

    /**
     * Both ends are converted from absolute times, so adjacent spans share an edge with no gap.
     */
    fun convertMillisToPixel(startMillis: Long, endMillis: Long): Int =
        convertMillisToPixel(endMillis) - convertMillisToPixel(startMillis)

    /**
     * Rounds down to a multiple of roundingMillis: 10:07 with a quarter of an hour gives 10:00.
     */
    fun floorTime(timeInMillis: Long, roundingMillis: Long): Long = timeInMillis - timeInMillis % roundingMillis
}
