/*
 * Movie variant of the consumption presenter. getMedia fetches the movie for a media and channel
 * id, reports screen and consumption analytics, fills the view and starts playback, or shows a
 * retry prompt when no movie comes back. The loaded movie is kept so that a tapume click can start
 * playback again.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.presenters

import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.analytics.screen.SendVodConsumptionScreenCustomEvent
import br.com.alsavel.android.vsp.domain.movie.GetMovie
import br.com.alsavel.android.vsp.domain.movie.Movie
import br.com.alsavel.android.vsp.domain.ux.add.favorite.AddFavorite
import br.com.alsavel.android.vsp.domain.ux.add.later.AddLater
import br.com.alsavel.android.vsp.domain.ux.observe.single.favorite.ObserveFavorite
import br.com.alsavel.android.vsp.domain.ux.observe.single.later.ObserveLater
import br.com.alsavel.android.vsp.domain.ux.remove.favorite.RemoveFavorite
import br.com.alsavel.android.vsp.domain.ux.remove.later.RemoveLater
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.MovieAndShowConsumptionView
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.MovieViewModelMapper

class MovieConsumptionSmartPresenter(
    view: MovieAndShowConsumptionView,
    private val mediaId: Int,
    private val getMovie: GetMovie,
    addFavorite: AddFavorite,
    removeFavorite: RemoveFavorite,
    addLater: AddLater,
    removeLater: RemoveLater,
    observeFavorite: ObserveFavorite,
    observeLater: ObserveLater,
    private val sendScreen: SendScreen,
    private val sendVodConsumptionScreenCustomEvent: SendVodConsumptionScreenCustomEvent,
    private val channelId: Int
) :
    MovieAndShowConsumptionPresenter(
        view,
        mediaId,
        addFavorite,
        removeFavorite,
        addLater,
        removeLater,
        observeFavorite,
        observeLater
    ) {
    /**
     * Stays null until getMedia returns a movie, and each retry overwrites it, with null too.
     */
    private var movie: Movie? = null

    override fun getMedia() {
        // The result is used directly; a null result falls through to showTryAgain after the
        // block.
        movie = getMovie.with(mediaId, channelId).execute()

        // The label lets the inner view block reach the movie as this@loadedMovie, while a plain
        // this inside that block is the view.
        movie?.run loadedMovie@{
            sendScreen.with(
                ScreenFactory.createProgram(
                    this.channel?.slug ?: "",
                    this.slug
                )
            ).execute()

            sendVodConsumptionScreenCustomEvent.with(
                this.channel?.slug ?: "",
                "",
                this.slug
            ).execute()

            val uiInfo = MovieViewModelMapper.from(this)

            // The view is filled first and play is called last, with the movie's background image
            // used as the tapume.
            viewRef.get()?.run {
                setHeader(uiInfo.metadata.title)
                setMetadata(uiInfo.metadata)
                setCast(uiInfo)
                showMetadata()
                setTapume(this@loadedMovie.backgroundImage)
                play(this@loadedMovie)
            }
        } ?: viewRef.get()?.showTryAgain()
    }

    /**
     * Does nothing before a movie has loaded.
     */
    override fun onClickTapume() {
        movie?.apply {
            viewRef.get()?.play(this)
        }
    }
}
