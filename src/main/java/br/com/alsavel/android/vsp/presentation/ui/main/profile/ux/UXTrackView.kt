/*
 * The contract the presenters drive. It gives per-track labels and empty-state texts, plus list
 * operations whose indices match the presenter's media list. showError and showDeleteMessage
 * receive actions that the view runs later.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.ux

import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModel

interface UXTrackView {

    val laterTrackName: String
    val favoriteTrackName: String
    val historyTrackName: String

    val laterEmptyState: String
    val favoriteEmptyState: String
    val historyEmptyState: String

    fun showLoading()
    fun showError(tryAgain: () -> Unit)

    fun clear()

    fun showEmptyState(message: String)
    fun hideEmptyState()

    fun update(medias: List<MediaViewModel>, hasNext: Boolean)

    fun remove(index: Int)
    fun add(insertedPosition: Int, viewModel: MediaViewModel)

    fun showDeleteMessage(function: () -> Unit, name: String, trackName: String)
}
