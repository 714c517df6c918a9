/*
 * Turns an episode into a thumbnail model by prefixing its title with a zero-padded season and
 * episode tag and formatting its millisecond duration; the three flags always come out false.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb

import br.com.alsavel.android.vsp.domain.search.Episode

object ThumbViewModelMapper {

    private fun buildTitle(seasonNumber: Int?, episodeNumber: Int?): String {

        // Pads 0 to 9 to two digits; 12 stays "12" and negative numbers are left unpadded.
        fun titleNumberFormat(number: Int) = when (number) {
            in 0..9 -> "0".plus(number)
            else -> number.toString()
        }

        // Both numbers are needed: season 1 and episode 12 give "T01E12 - " ahead of the title,
        // while a missing number gives no prefix.
        return if (seasonNumber != null && episodeNumber != null) {
            val season = titleNumberFormat(seasonNumber)
            val episode = titleNumberFormat(episodeNumber)
            TITLE_FORMAT.format(season, episode)
        } else {
            ""
        }
    }

    // Domain to Presentation
    fun from(entity: Episode) = ThumbViewModel(
        entity.thumbURL,
        entity.programTitle,
        entity.programId,
        entity.season,
        buildTitle(entity.season, entity.number).plus(entity.title),
        entity.durationInMilli.formatMediaDuration(),
        false,
        false,
        false,
        entity.id
    )

    // Duration in milliseconds to "N min" or "Hh M min"
    private fun Int?.formatMediaDuration(): String {
        if (this != null) {
            // Integer division drops the remainder, so 999 ms becomes 0 seconds and shows "--:--".
            val seconds = this / 1000
            if (seconds <= 0) {
                return "--:--"
            }
            if (seconds <= 60) {
                return "1 min"
            }
            val minutes = seconds / 60
            // 90,000 ms is 1 minute, giving "1 min", and 5,400,000 ms is 90 minutes, giving "1h 30
            // min".
            return if (minutes < 60) "$minutes min" else "${minutes / 60}h ${minutes % 60} min"
        }
        return "--:--"
    }

    private const val TITLE_FORMAT = "T%1\$sE%2\$s - "

}
