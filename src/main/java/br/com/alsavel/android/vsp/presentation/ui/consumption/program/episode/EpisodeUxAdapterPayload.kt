/*
 * Six markers for favorite, watch-later and history changes and their reversals.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program.episode

enum class EpisodeUxAdapterPayload {
    FAVORITE,
    UNFAVORITE,
    LATER,
    UNLATER,
    HISTORY,
    UNHISTORY
}
