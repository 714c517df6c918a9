/*
 * Shows a track's editorials page by page and keeps the view's favorite and watch-later marks in
 * step through two observers. The observers start in onCreateView and are disposed in
 * viewDestroyed. Each page is fetched synchronously, preferring the track's channel, appended to a
 * shared list and mapped to view models. Clicks find the editorial in that list, navigate by media
 * kind or by program, and send its position. Adding a favorite or later item that needs
 * authentication starts a login whose success retries the add.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.showall.presenter

import br.com.alsavel.android.vsp.domain.PaginationResult
import br.com.alsavel.android.vsp.domain.analytics.event.cardposition.SendEditorialPositionEvent
import br.com.alsavel.android.vsp.domain.authentication.AuthenticationRequiredException
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.login.Login
import br.com.alsavel.android.vsp.domain.authentication.login.LoginCallback
import br.com.alsavel.android.vsp.domain.editorial.Editorial
import br.com.alsavel.android.vsp.domain.editorial.EditorialTracks
import br.com.alsavel.android.vsp.domain.editorial.ImageType
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.domain.media.MediaKind
import br.com.alsavel.android.vsp.domain.ux.Favorite
import br.com.alsavel.android.vsp.domain.ux.Later
import br.com.alsavel.android.vsp.domain.ux.add.favorite.AddFavorite
import br.com.alsavel.android.vsp.domain.ux.add.later.AddLater
import br.com.alsavel.android.vsp.domain.ux.observe.all.favorite.ObserveAllFavorite
import br.com.alsavel.android.vsp.domain.ux.observe.all.favorite.ObserveAllFavoriteCallback
import br.com.alsavel.android.vsp.domain.ux.observe.all.favorite.ObserveAllLater
import br.com.alsavel.android.vsp.domain.ux.observe.all.later.ObserveAllLaterCallback
import br.com.alsavel.android.vsp.domain.ux.remove.favorite.RemoveFavorite
import br.com.alsavel.android.vsp.domain.ux.remove.later.RemoveLater
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelKind
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.tracks.showall.ShowAllView

class ShowAllEditorialPresenter(view: ShowAllView,
                                private val editorialTracks: EditorialTracks,
                                private val track: Track,
                                private val observeAllFavorite: ObserveAllFavorite,
                                private val observeAllLater: ObserveAllLater,
                                private val addFavorite: AddFavorite,
                                private val removeFavorite: RemoveFavorite,
                                private val addLater: AddLater,
                                private val removeLater: RemoveLater,
                                private val login: Login,
                                private val navigator: Navigator,
                                private val sendPosition: SendEditorialPositionEvent): ShowAllPresenter(view), ObserveAllFavoriteCallback, ObserveAllLaterCallback {

    /**
     * Set before each fetch and cleared on success or failure; canPaginate blocks paging while it
     * is set.
     */
    private var isLoading = false
    /**
     * Holds all pages in load order; indices here are the positions sent with click events.
     */
    private val editorials = arrayListOf<Editorial>()
    /**
     * Starts true so paginate may fetch before any result has arrived.
     */
    private var hasNextPage = true
    /**
     * Holds only the most recently mapped page.
     */
    private var mediaViewModels = listOf<MediaViewModel>()

    override fun onCreateView() {
        viewRef.get()?.updateToolbar(track.name)
        showPage()
        observeAllFavorite.with(this).execute()
        observeAllLater.with(this).execute()
    }

    private fun showPage() {
        isLoading = true
        viewRef.get()?.showLoading()
        try {
            // Any exception from fetching or updating the view ends in the error state.
            val (editorials, hasNextPage) = getEditorialPage()
            onSuccess(editorials, hasNextPage)
        } catch (e: Exception) {
            onFailure()
        }
    }

    private fun getEditorialPage(): PaginationResult<Editorial> {
        // With a channel, its page is used unless it is null; otherwise the track-wide page is
        // fetched.
        track.channelId?.let {
            val editorialPage = editorialTracks.showPage(it, track, page)
            if (editorialPage != null) return editorialPage
        }
        return editorialTracks.showPage(track, page)
    }

    /**
     * Stops both observers started in onCreateView.
     */
    override fun viewDestroyed() {
        observeAllFavorite.dispose()
        observeAllLater.dispose()
    }

    override fun paginate() {
        if (hasNextPage)
            showPage()
    }

    override fun canPaginate() = !isLoading

    /**
     * A null list still updates the paging flags but sends nothing to the view.
     */
    private fun onSuccess(editorials: List<Editorial>?, hasNextPage: Boolean) {
        this.hasNextPage = hasNextPage
        isLoading = false
        editorials?.let {
            this.editorials.addAll(it)
            updateView(it, hasNextPage)
        }
    }

    private fun updateView(editorials: List<Editorial>, hasNextPage: Boolean) {
        // Thumbnail tracks use horizontal thumbnails; every other image type uses cards.
        val kind = if (track.imageType == ImageType.THUMB) MediaViewModelKind.THUMB_HORIZONTAL else MediaViewModelKind.CARD
        // Maps only this page, with the favorite and later buttons shown and the remove button
        // hidden.
        mediaViewModels = editorials.map { editorial ->
            MediaViewModelMapper.from(editorial, kind, showRemoveButton = false, showFavoriteButton = true , showLaterButton = true)
        }
        viewRef.get()?.update(mediaViewModels, hasNextPage)
    }

    private fun onFailure() {
        isLoading = false
        viewRef.get()?.showError()
    }

    override fun onClickMedia(id: Int) {
        // An editorial matches when either its program ID or its media ID equals the clicked ID;
        // the first match wins.
        val position = editorials.indexOfFirst {
            val program = it.program
            val isProgram = program != null && program.id == id
            val media = it.media
            val isMedia = media != null && media.id == id
            isProgram || isMedia
        }
        if (position == -1) return
        val editorial = editorials[position]
        val media = editorial.media
        if (media != null) {
            // A null kind or any other kind navigates nowhere; a missing channel is passed as 0.
            media.kind?.let { kind ->
                when (kind) {
                    MediaKind.SHOW -> {
                        navigator.navigateShow(media.id, editorial.channelId ?: 0, track)
                    }
                    MediaKind.MOVIE -> {
                        navigator.navigateMovie(media.id, editorial.channelId ?: 0, track)
                    }
                    MediaKind.EPISODES -> {
                        // Episodes open their program with the media ID, the season and the
                        // program ID, which is 0 when no program is set.
                        navigator.navigateProgram(media.id, editorial.program?.id ?: 0, media.season, track)
                    }
                    else -> {
                    }
                }
            }
        } else {
            // Without media the editorial opens as a program, skipped when its ID is 0.
            if (editorial.program?.id != 0) {
                navigator.navigateProgram(null, editorial.program!!.id, null, track)
            }
        }
        // Sent for every matched click, whether or not navigation happened.
        sendPosition.with(track, editorial, position).execute()
    }

    override fun onClickFavorite(id: Int) {
        addFavorite(id)
    }

    /**
     * Removal has no login retry, so an authentication error reaches the caller.
     */
    override fun onClickUnfavorite(id: Int) {
        removeFavorite.with(id).execute()
    }

    override fun onClickLater(id: Int) {
        addLater(id)
    }

    override fun onClickUnlater(id: Int) {
        removeLater.with(id).execute()
    }

    /**
     * On AuthenticationRequiredException a login starts; if it succeeds the add is tried again,
     * which can start another login.
     */
    private fun addFavorite(id: Int): Unit =
            try {
                addFavorite.with(id).execute()
            } catch (e: AuthenticationRequiredException) {
                login.with(addFavoriteLoginCallback(id)).execute()
            }

    /**
     * Success retries the add and then shows the account's authorizer logo; failure drops the
     * request.
     */
    private fun addFavoriteLoginCallback(id: Int) = object : LoginCallback {
        override fun onLoginSuccess(account: Account) {
            addFavorite(id)
            showAuthorizerLogoOnView(account)
        }

        override fun onLoginFailure() {
        }
    }

    /**
     * Same login-and-retry flow as adding a favorite.
     */
    private fun addLater(id: Int): Unit =
            try {
                addLater.with(id).execute()
            } catch (e: AuthenticationRequiredException) {
                login.with(addLaterLoginCallback(id)).execute()
            }

    private fun addLaterLoginCallback(id: Int) = object : LoginCallback {
        override fun onLoginSuccess(account: Account) {
            addLater(id)
            showAuthorizerLogoOnView(account)
        }

        override fun onLoginFailure() {
        }
    }

    private fun showAuthorizerLogoOnView(account: Account) {
        // Uses the authorizer's white logo variant.
        val authorizerLogo = account.authorizer.whiteImageUrl
        viewRef.get()?.showAuthorizerLogo(authorizerLogo)
    }

    /**
     * Observer callbacks forward only the item ID so the view can update its marks.
     */
    override fun onFavoriteAdded(favorite: Favorite) {
        viewRef.get()?.addFavorite(favorite.id)
    }

    override fun onFavoriteRemoved(favorite: Favorite) {
        viewRef.get()?.removeFavorite(favorite.id)
    }

    override fun onLaterAdded(later: Later) {
        viewRef.get()?.addLater(later.id)
    }

    override fun onLaterRemoved(later: Later) {
        viewRef.get()?.removeLater(later.id)
    }

    override fun onClickRemoveMedia(position: Int) {
    }

}
