/*
 * Builds the BingeViewModel (id, headline, thumbnail) for a next Video or a series Episode. Talk
 * shows and soap operas that are episodes get a headline built from their exhibition date. Other
 * videos keep their own headline, and missing text becomes an empty string.
 */
package com.selvoro.globosatplay.binge.view.mapper

import com.selvoro.globosatplay.binge.view.BingeViewModel
import com.selvoro.globosatplay.binge.view.BingeViewModelMapper
import com.selvoro.globosatplay.core.extensions.toString
import com.selvoro.globosatplay.videoentity.Episode
import com.selvoro.globosatplay.videoentity.Kind
import com.selvoro.globosatplay.videoentity.TitleFormat
import com.selvoro.globosatplay.videoentity.Video
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BingeMapperImpl : BingeViewModelMapper {
    override fun mapNextVideo(video: Video): BingeViewModel {
        return when (video.format) {
            // Only these two formats take the date-based headline; every other format uses the
            // video's headline as is.
            TitleFormat.TALK_SHOWS, TitleFormat.SOAP_OPERA -> {
                val tvProgramHeadline = getTvProgramHeadline(video)
                BingeViewModel(video.id, tvProgramHeadline, video.thumb ?: "")
            }
            else -> {
                val headLine = video.headLine ?: ""
                BingeViewModel(video.id, headLine, video.thumb ?: "")
            }
        }
    }

    override fun mapSerie(episode: Episode): BingeViewModel {
        // Number 3 with headline "Pilot" gives "3. Pilot"; with no video it gives "3. ", with an
        // empty id and thumb.
        val headLine = episode.number.toString() + ". " +  (episode.video?.headLine ?: "")
        val id = episode.video?.id ?: ""
        val thumb = episode.video?.thumb ?: ""
        return BingeViewModel(id, headLine, thumb)
    }

    private fun getTvProgramHeadline(video: Video) : String {
        when (video.kind) {
            Kind.EPISODE -> {
                return "Íntegra de ${tryMapTvProgramHeadline(video.exhibitedAt)}"
            }
            else -> {}
        }
        return video.headLine ?: ""
    }

    private fun tryMapTvProgramHeadline(date: Date?): String {
        // Indexed by DAY_OF_WEEK minus one, since Calendar numbers Sunday 1 through Saturday 7;
        // Wednesday is 4, so index 3 gives "Qua".
        val weekDayPtBr = listOf("Dom", "Seg", "Ter", "Qua", "Qui", "Sex", "Sab")
        // A null date leaves the headline as just "Íntegra de ".
        if (date == null) return ""
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.time = date
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        val formattedDate = calendar.time.toString("dd/MM/yy")

        return "${weekDayPtBr[day - 1]}, $formattedDate"
    }
}
