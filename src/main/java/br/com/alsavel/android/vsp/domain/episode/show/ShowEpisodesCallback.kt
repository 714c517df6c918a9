/*
 * Receives a loaded item page and next-page flag, or a failure.
 */
package br.com.alsavel.android.vsp.domain.episode.show

interface ShowEpisodesCallback {
    fun onShowEpisodesSuccess(items: List<Any>, hasNextPage: Boolean)
    fun onShowEpisodesFailure(t: Throwable)
}
