/*
 * Outcomes returned by BingeNextEpisode.execute for the next binge step.
 */
package br.com.alsavel.android.vsp.domain.player.binge

enum class BingeNextEpisodeResult {
    NEXT,
    PREVIOUS,
    NONE,
    SEASON_CHANGED
}
