/*
 * Callbacks reporting, by episode id, that an episode was added to or removed from watch-later or
 * favorites.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program.episode

interface EpisodeUxListener {

    fun episodeWatchLaterSelected(episodeId: Int)

    fun episodeWathLaterUnselected(episodeId: Int)

    fun episodeFavorited(episodeId: Int)

    fun episodeUnfavorited(episodeId: Int)
}
