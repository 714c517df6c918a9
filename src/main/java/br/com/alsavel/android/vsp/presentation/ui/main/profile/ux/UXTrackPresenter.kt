/*
 * Drives a paged list of media that the user has tracked. Each load waits 300 ms on a Timer thread
 * and then goes to the subclass's abstract fetch, whose results come back through the
 * ShowUXCallback methods this class implements. A local medias list follows the view's rows by
 * index, so clicks, deletes, removals and insertions can find items by id and keep positions in
 * step. The page is reset by onViewCreated and onAllChanged and moves forward after each success.
 * The view is held weakly, so every view call is skipped once the view is gone.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.ux

import br.com.alsavel.android.vsp.domain.media.Media
import br.com.alsavel.android.vsp.domain.media.MediaKind
import br.com.alsavel.android.vsp.domain.ux.show.ShowUXCallback
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelKind
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelMapper
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

abstract class UXTrackPresenter(
    view: UXTrackView,
    private val viewModelKind: MediaViewModelKind,
    private val navigator: Navigator
) : ShowUXCallback {

    private val delay = 300L

    /**
     * The 1-based page requested next. It goes up on every success, even an empty one, but not on
     * failure, so the error retry asks for the same page again.
     */
    private var page = 1
    private val medias: MutableList<Media> = mutableListOf()
    private val viewRef = WeakReference(view)

    open fun onViewCreated() {
        page = 1
        medias.clear()
        showUXMedias()
    }

    fun onPaginate() {
        showUXMedias()
    }

    fun onClick(id: Int) {

        // Ids that are not in the loaded list are ignored; if ids repeat, the first match wins.
        val med = medias.firstOrNull { it.id == id } ?: return

        // Kinds other than the four handled here do nothing.
        when (med.kind) {
            MediaKind.MOVIE -> navigator.navigateMovie(med.id, med.channelId)
            MediaKind.SHOW -> navigator.navigateShow(med.id, med.channelId)
            MediaKind.EPISODES -> navigator.navigateProgram(
                med.id,
                med.programId,
                med.season
            )
            MediaKind.PROGRAM -> navigator.navigateProgram(programID = med.programId)
            else -> {
            }
        }
    }

    fun onClickDelete(id: Int) {

        val med = medias.firstOrNull { it.id == id } ?: return

        // The lambda captures only the id, and removeUX runs when the view calls it. The row
        // leaves medias only when onSingleRemoved or onAllChanged runs.
        viewRef.get()?.showDeleteMessage(
            function = { removeUX(med.id) }, name = med.title, trackName = trackName
        )
    }

    abstract fun removeUX(id: Int)

    abstract fun showUXMedias(page: Int, callback: ShowUXCallback)

    private fun showUXMedias() {

        viewRef.get()?.showLoading()

        val timer = Timer()
        // The task runs on the Timer's own thread after the delay. Cancelling inside run ends that
        // thread after this one shot.
        timer.schedule(object : TimerTask() {

            override fun run() {
                timer.cancel()
                showUXMedias(page, this@UXTrackPresenter)
            }
        }, delay)
    }

    override fun onShowUXMediasSuccess(medias: List<Media>, hasNext: Boolean) {

        // The empty state appears only when both this page and everything loaded so far are empty.
        // An empty later page still reaches update, which gets only this page's items and not the
        // whole list.
        if (medias.isEmpty() && this.medias.isEmpty()) {

            viewRef.get()?.showEmptyState(emptyStateMessage)
        } else {

            this.medias.addAll(medias)

            viewRef.get()?.hideEmptyState()

            viewRef.get()?.update(medias.map {

                return@map MediaViewModelMapper.from(it, viewModelKind, true, false, false)

            }, hasNext)
        }

        page++
    }

    override fun onShowUXMediasFailure() {

        viewRef.get()?.showError {
            onPaginate()
        }
    }

    override fun onAllChanged() {
        page = 1
        medias.clear()
        viewRef.get()?.clear()
    }

    override fun onSingleRemoved(id: Int) {

        // Indices in medias match the view's rows because both are appended and inserted in the
        // same order; for example, removing the second item calls remove(1).
        val index = medias.indexOfFirst { med -> med.id == id }

        if (index == -1) {
            return
        }

        medias.removeAt(index)

        viewRef.get()?.remove(index)

        if (medias.isEmpty()) {

            viewRef.get()?.showEmptyState(emptyStateMessage)
        }
    }

    override fun onSingleAdded(insertedPosition: Int, media: Media) {
        // insertedPosition must lie in 0..medias.size, or MutableList.add throws
        // IndexOutOfBoundsException.
        medias.add(insertedPosition, media)
        viewRef.get()?.add(
            insertedPosition,
            MediaViewModelMapper.from(media, viewModelKind, true, false, false)
        )
    }

    abstract val emptyStateMessage: String

    abstract val trackName: String
}
