/*
 * Converts a Simulcast or an Episode into a ConsumptionItemViewModel through two companion from
 * overloads, each passing the caller's progress function through unchanged. The episode path
 * builds its description with formatDescription, and turns the duration from minutes into
 * milliseconds before MediaViewModelMapper.formatDuration formats it.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption

import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelMapper

class ConsumptionItemViewModelMapper {

    companion object {
        fun from(
            simulcast: Simulcast,
            emptyState: String,
            functionProgress: (Int) -> Int
        ): ConsumptionItemViewModel {

            // Simulcast items use the channel title for both title and contentDescription, falling
            // back to an empty string when channel is null.
            return ConsumptionItemViewModel(
                id = simulcast.id,
                thumbURL = simulcast.snapshotURL,
                title = simulcast.channel?.title ?: "",
                description = simulcast.title,
                hasProgressBar = true,
                functionProgress = functionProgress,
                isLive = simulcast.isLive,
                contentDescription = simulcast.channel?.title ?: ""
            )
        }

        fun from(
            episode: Episode,
            hasEpisodeCount: Boolean,
            functionProgress: (Int) -> Int
        ): ConsumptionItemViewModel {
            // With hasEpisodeCount, a null seasonNumber becomes 0, so the T/E prefix still
            // appears; without it, formatDescription receives null and returns the bare title.
            val description = if (hasEpisodeCount) {
                formatDescription(episode.seasonNumber ?: 0, episode.number, episode.title)
            } else {
                formatDescription(null, episode.number, episode.title)
            }
            // An item is open only when the episode is not blocked, and its contentDescription
            // repeats the formatted description.
            return ConsumptionItemViewModel(
                id = episode.id,
                thumbURL = episode.thumbImage,
                description = description,
                hasProgressBar = true,
                hasUXButtons = true,
                closeable = false,
                isOpen = episode.isBlocked.not(),
                duration = MediaViewModelMapper.formatDuration(
                    episode.durationInMinutes.minutesToMilliseconds()
                ),
                functionProgress = functionProgress,
                contentDescription = description
            )
        }

        // Builds "TssEnn - title" with zero-padded season and episode numbers, or just the title without a season
        private fun formatDescription(seasonNumber: Int?, number: Int, title: String): String {
            var description = title
            if (seasonNumber != null) {
                // For example, season 2, episode 15 and title "Pilot" give "T02E15 - Pilot";
                // numbers of 10 or more are not padded.
                description = "T" + if (seasonNumber < 10) {
                    "0$seasonNumber"
                } else {
                    "$seasonNumber"
                } + "E" + if (number < 10) {
                    "0$number"
                } else {
                    "$number"
                } + " - " + title
            }
            return description
        }

        private fun Int.minutesToMilliseconds(): Int {
            // For example, 45 minutes becomes 2,700,000 milliseconds.
            return this * 60 * 1000
        }
    }
}
