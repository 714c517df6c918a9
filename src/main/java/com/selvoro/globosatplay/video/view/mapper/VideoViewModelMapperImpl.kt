/*
 * Maps a Video to a VideoViewModel and keeps shared headline and rating-text helpers in its
 * companion, which EpisodesViewModelMapper also calls. mapTitleHeadline picks a rule by format:
 * series episodes get a numbered prefix and soap-opera episodes get a weekday-and-date label,
 * while other formats keep headLine, possibly null.
 */
package com.selvoro.globosatplay.video.view.mapper

import com.selvoro.globosatplay.core.extensions.toString
import com.selvoro.globosatplay.video.view.VideoViewModel
import com.selvoro.globosatplay.videoentity.Kind
import com.selvoro.globosatplay.videoentity.TitleFormat
import com.selvoro.globosatplay.videoentity.Video
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class VideoViewModelMapperImpl : VideoViewModelMapper {

    companion object {
        /**
         * Capitalizes each entry and joins them with the default ", " separator, so ["violence",
         * "drugs"] gives "Violence, Drugs".
         */
        fun mapContentRatingCriteria(contentRatingCriteria: List<String>): String {
            return contentRatingCriteria.map {
                it.capitalize()
            }.joinToString()
        }

        fun mapTitleHeadline(video: Video, episodeNumber: Int?): String? {
            return when (video.format) {
                TitleFormat.SERIES -> getSerieTitleHeadline(video, episodeNumber)
                TitleFormat.SOAP_OPERA -> getTvProgramHeadline(video)
                else -> video.headLine
            }
        }

        /**
         * Only episodes get the number prefix, which defaults to 1: episodeNumber 3 and headline
         * Pilot give "3. Pilot", and a null headline becomes empty text.
         */
        fun getSerieTitleHeadline(video: Video, episodeNumber: Int?): String {
            return if (video.kind == Kind.EPISODE)
                "${episodeNumber ?: 1}. ${video.headLine ?: ""}"
            else video.headLine ?: ""
        }

        fun getTvProgramHeadline(video: Video): String {
            return if (video.kind == Kind.EPISODE) "Íntegra de ${tryMapTvProgramHeadline(video.exhibitedAt)}"
            else video.headLine ?: ""
        }

        fun tryMapTvProgramHeadline(date: Date?): String {
            val daysOfWeek = listOf("Dom", "Seg", "Ter", "Qua", "Qui", "Sex", "Sab")
            if (date == null) return ""
            val calendar = Calendar.getInstance(Locale.getDefault())
            calendar.time = date
            // DAY_OF_WEEK counts from SUNDAY = 1, hence the minus one: a Wednesday gives 4, index
            // 3, "Qua". A null date has already returned before any lookup.
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            val dayOfWeekDate = calendar.time.toString("dd/MM/yy")
            return "${daysOfWeek[dayOfWeek - 1]}, $dayOfWeekDate"
        }
    }

    override fun from(video: Video): VideoViewModel {
        return VideoViewModel(
            video.id,
            video.watchedProgress,
            video.formattedRemainingTime,
            video.thumb
        )
    }
}
