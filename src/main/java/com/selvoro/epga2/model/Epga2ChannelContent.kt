/*
 * Holds one guide entry for a channel and is parcelable, so it can be passed between Android
 * components. The time checks read the system clock on every access, so their results change as
 * time passes. The companion factories build placeholder gaps and live copies. Pixel width and
 * schedule text both come from startDate and endDate.
 */
package com.selvoro.epga2.model

import android.content.Context
import android.os.Parcelable
import com.selvoro.epga2.R
import com.selvoro.epga2.util.extension.convertMillisToPixel
import com.selvoro.epga2.util.extension.formatHour
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class Epga2ChannelContent(
    val id: String? = null,
    val channelId: String? = null,
    val mediaIdWithDVR: String? = null,
    val mediaIdWithoutDVR: String? = null,
    val channelName: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val description: String? = null,
    val alternativeTime: List<String>? = null,
    var startDate: Long = INVALID_TIME,
    var endDate: Long = INVALID_TIME,
    var durationInMinutes: Int = 0,
    val isLiveTransmission: Boolean = false,
    val labelName: String? = null,
    var type: Int = NONE_TRANSMISSION,
    val rating: String? = null,
    val ratingCriteria: List<String>? = null,
    val progress: Int = -1,
    val previewImageUrl: String? = null
) : Parcelable {

    /**
     * Both ends are inclusive. With both dates left at INVALID_TIME, startDate <= now holds but
     * endDate >= now fails, so the result is false.
     */
    val isCurrentProgram: Boolean get() {
        val now = System.currentTimeMillis()
        return startDate <= now && endDate >= now
    }

    /**
     * If endDate is still INVALID_TIME (-1), any real clock value is greater, so this reads true.
     */
    val isPastProgram get() = System.currentTimeMillis() > endDate

    /**
     * Compares against the string "-2", so any entry with that id counts as a gap, not only the
     * ones createGap builds.
     */
    val isGAP get() = id == GAP_ID.toString()

    fun getWidthInPixels(context: Context): Int =
        context.convertMillisToPixel(startDate, endDate)

    fun getScheduleText(context: Context): String =
        context.getString(
            R.string.epga2_date_interval,
            Date(startDate).formatHour(context),
            Date(endDate).formatHour(context)
        )

    companion object {
        fun createGap(from: Long, to: Long, channelImageUrl: String?) = Epga2ChannelContent(
            id = GAP_ID.toString(),
            startDate = from,
            endDate = to,
            previewImageUrl = channelImageUrl
        )

        // Keeps only id from the receiver. Title, channel and the other fields go back to their
        // defaults, and type stays NONE_TRANSMISSION.
        fun Epga2ChannelContent.toLive(from: Long, to: Long, labelName: String?) =
            Epga2ChannelContent(id = id, startDate = from,
                endDate = to, isLiveTransmission = true, labelName = labelName)

        const val INVALID_TIME = -1L

        const val NONE_TRANSMISSION = -1
        const val VOD_TRANSMISSION = 9922
        const val CURRENT_TRANSMISSION = 9911
        const val UNDETERMINED = 9900

        const val GAP_ID = -2L
    }
}
