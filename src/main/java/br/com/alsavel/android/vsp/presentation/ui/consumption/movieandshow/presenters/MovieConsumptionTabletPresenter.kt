/*
 * Loads one movie by media and channel id, reports the screen to analytics, then fills a tablet
 * consumption view with the movie's metadata, cast, blurred background and cover before starting
 * playback. Favorite and watch-later handling is passed to MovieAndShowConsumptionPresenter
 * through the constructor, and this class overrides only getMedia and onClickTapume. The fetched
 * movie is kept in a field that both methods share. A tap on the cover can therefore replay it
 * only after a successful getMedia. When the fetch returns null, the view is asked to show a retry
 * option instead.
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
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.MovieViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.MovieViewModelMapper

class MovieConsumptionTabletPresenter(
    view: MovieAndShowConsumptionView,
    mediaId: Int,
    getMovie: GetMovie,
    addFavorite: AddFavorite,
    removeFavorite: RemoveFavorite,
    addLater: AddLater,
    removeLater: RemoveLater,
    observeFavorite: ObserveFavorite,
    observeLater: ObserveLater,
    private val sendScreen: SendScreen,
    private val sendVodConsumptionScreenCustomEvent: SendVodConsumptionScreenCustomEvent,
    channelId: Int
) : MovieAndShowConsumptionPresenter(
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
     * Null until getMedia gets a movie, and set back to null if a later fetch returns nothing;
     * onClickTapume reads it.
     */
    private var movie: Movie? = null
    /**
     * Kept here as well as handed to the base constructor, so getMedia can pass it with channelId
     * to the fetch.
     */
    private val mediaId: Int = mediaId
    private val getMovie: GetMovie = getMovie
    private val channelId: Int = channelId

    override fun getMedia() {
        // The result is used right away, so execute must return the movie itself; it replaces any
        // movie kept from an earlier call.
        movie = getMovie.with(mediaId, channelId).execute()

        movie?.let { movie ->
            sendScreen.with(
                screen = ScreenFactory.createProgram(
                    channelSlug = movie.channel?.slug.orEmpty(),
                    programSlug = movie.slug
                )
            ).execute()

            // Analytics go out before the view is checked, so they are sent even when no view is
            // reachable. A movie without a channel reports an empty channel name, and the movie
            // slug is sent as the video title.
            sendVodConsumptionScreenCustomEvent.with(
                channelName = movie.channel?.slug.orEmpty(),
                programName = "",
                videoTitle = movie.slug
            ).execute()

            val model: MovieViewModel = MovieViewModelMapper.from(movie)

            // If no view is reachable, nothing is drawn or played, but the movie stays stored for
            // a later tap.
            viewRef.get()?.let { view ->
                view.setHeader(model.metadata.title)
                view.setMetadata(model.metadata)
                view.setCast(model)
                view.uncolorMetadataBackground()
                view.setBackground(model.backgroundBlurImage)
                view.showMetadata()
                view.setTapume(movie.backgroundImage)
                // Playback starts last, after header, metadata, cast, background and cover are
                // set.
                view.play(movie)
            }

        } ?: run {
            // Reached only when the fetch returns null, and then the movie field is null too, so
            // later taps on the cover are ignored.
            viewRef.get()?.let { view ->
                view.showTryAgain()
            }
        }

    }

    override fun onClickTapume() {
        movie?.let { movie ->
            viewRef.get()?.let { view ->
                view.play(movie)
            }
        }
    }

}
