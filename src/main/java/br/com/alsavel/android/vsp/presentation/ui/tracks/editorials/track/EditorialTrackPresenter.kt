/*
 * Loads one editorial track. After a short delay it fetches the first page, preferring the
 * channel's page when the track has a channel. After Delay.EDITORIAL_DELAY it maps the editorials
 * to thumbs or cards and hands them to the view. Clicks are resolved against the stored editorials
 * to navigate and send a position event. Any exception during loading shows the try-again state,
 * and onTryAgainClicked restarts the same sequence.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.editorials.track

import br.com.alsavel.android.vsp.domain.PaginationResult
import br.com.alsavel.android.vsp.domain.analytics.event.cardposition.SendEditorialPositionEvent
import br.com.alsavel.android.vsp.domain.editorial.Editorial
import br.com.alsavel.android.vsp.domain.editorial.EditorialTracks
import br.com.alsavel.android.vsp.domain.editorial.ImageType
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.domain.media.MediaKind
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.main.explore.Delay
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelAdapterListener
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelKind
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelMapper

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class EditorialTrackPresenter(view: EditorialTrackView,
                              private val track: Track,
                              private val editorialTracks: EditorialTracks,
                              private val navigator: Navigator,
                              private val sendPosition: SendEditorialPositionEvent
) : MediaViewModelAdapterListener {

    /**
     * Held weakly, so view calls are skipped once the view has been collected.
     */
    private val viewRef = WeakReference(view)
    /**
     * Null until the first successful load, so clicks before then find nothing.
     */
    private var editorials: List<Editorial>? = null

    fun onViewCreated() {
        viewRef.get()?.setEditorialTrackName(track.name)
        tryShowEditorials()
    }

    /**
     * Each call makes its own one-shot Timer, and the task cancels it on entry so its thread ends
     * after this run. The page is fetched on that thread, and onSuccess or onFailure is called
     * there too.
     */
    private fun tryShowEditorials() {
        viewRef.get()?.showLoading()
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                try {
                    val (editorials, hasNextPage) = getTrack()
                    onSuccess(editorials, hasNextPage)
                } catch (ex: Exception) {
                    onFailure()
                }
            }
        }, 500)
    }

    private fun getTrack(): PaginationResult<Editorial> {
        // A track with a channel tries that channel's page first; a null result there, or no
        // channel at all, falls back to the track's general page.
        track.channelId?.let {
            val channelTrack = editorialTracks.showPage(it, track, 1)
            if (channelTrack != null) {
                return channelTrack
            }
        }
        return editorialTracks.showPage(track, 1)
    }

    private fun onSuccess(editorials: List<Editorial>, hasNextPage: Boolean) {
        this@EditorialTrackPresenter.editorials = editorials
        // The editorials are stored at once but shown only after Delay.EDITORIAL_DELAY, on a
        // second one-shot timer.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                updateView(hasNextPage)
            }
        }, Delay.EDITORIAL_DELAY.value)
    }

    private fun onFailure() {
        viewRef.get()?.showAgain()
    }

    private fun updateView(hasNextPage: Boolean) {
        editorials?.let {
            // A THUMB image type gives vertical thumbs and any other gives cards, the same split
            // the loading-animation methods use.
            val kind = if (track.imageType == ImageType.THUMB) MediaViewModelKind.THUMB_VERTICAL else MediaViewModelKind.CARD
            val editorials = it.map { viewModel ->
                MediaViewModelMapper.from(viewModel, kind, false, false, false)
            }

            // hasNextPage is passed as the view's showAll flag.
            viewRef.get()?.updateEditorial(editorials, hasNextPage, track.name)
        }

    }

    override fun onClickMedia(id: Int) {
        // Matches the id against either the program or the media of each editorial and takes the
        // first hit; -1 also covers editorials that aren't loaded yet.
        val index = editorials?.indexOfFirst { it.program?.id == id || it.media?.id == id } ?: -1
        if (index != -1) {
            val editorial = editorials!![index]

            // With a media, navigation follows its kind, and a missing channel or program id is
            // sent as 0. Without a media, the program screen opens unless the program id is 0.
            editorial.media?.let {
                when (it.kind) {
                    MediaKind.SHOW -> navigator.navigateShow(it.id, editorial.channelId ?: 0, track)
                    MediaKind.MOVIE -> navigator.navigateMovie(it.id, editorial.channelId ?: 0, track)
                    MediaKind.EPISODES -> navigator.navigateProgram(it.id, editorial.program?.id ?: 0, it.season, track)
                    else -> {}
                }
            } ?: run {
                if (editorial.program?.id != 0) {
                    navigator.navigateProgram(null, editorial.program!!.id, null, track)
                }
            }

            // The position event is sent with the zero-based index, even when no navigation
            // happened.
            sendPosition.with(track, editorial, index).execute()
        }
    }

    override fun onClickFavorite(position: Int) {
    }

    override fun onClickUnfavorite(id: Int) {
    }

    override fun onClickLater(position: Int) {
    }

    override fun onClickUnlater(id: Int) {
    }

    override fun onClickRemoveMedia(position: Int) {
    }

    fun goToShowAll(track: Track) {
        navigator.navigateShowAllFromTracks(track)
    }

    fun onTryAgainClicked() {
        viewRef.get()?.hideTryAgain()

        tryShowEditorials()
    }

    fun startLoadingAnimation() {
        if (track.imageType == ImageType.THUMB) {
            viewRef.get()?.startThumbLoading()
        } else {
            viewRef.get()?.startCardLoading()
        }
    }

    fun stopLoadingAnimation() {
        if (track.imageType == ImageType.THUMB) {
            viewRef.get()?.stopThumbLoading()
        } else {
            viewRef.get()?.stopCardLoading()
        }
    }

    fun showLoadingAnimation() {
        if (track.imageType == ImageType.THUMB) {
            viewRef.get()?.showThumbLoading()
        } else {
            viewRef.get()?.showCardLoading()
        }
    }

    fun hideLoadingAnimation() {
        if (track.imageType == ImageType.THUMB) {
            viewRef.get()?.hideThumbLoading()
        } else {
            viewRef.get()?.hideCardLoading()
        }
    }

}
