/*
 * Screen operations a consumption presenter calls. They fill the header, cast, background,
 * metadata and tapume image, start playback of a movie or show, and switch between the loading,
 * retry and metadata states. Others paint and unpaint the favorite and later markers.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow

import br.com.alsavel.android.vsp.domain.movie.Movie
import br.com.alsavel.android.vsp.domain.show.Show
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModel

interface MovieAndShowConsumptionView {
    fun setHeader(title: String)
    fun setCast(movieViewModel: MovieViewModel)
    fun setBackground(url: String)
    fun setMetadata(metadataViewModel: MetadataViewModel)
    fun setTapume(image: String)
    fun play(movie: Movie)
    fun play(show: Show)
    fun showMetadata()
    fun showTryAgain()
    fun hideTryAgain()
    fun showLoading()
    fun uncolorMetadataBackground()
    /**
     * Plain and animated variants let the presenter draw the first removal event without
     * animation.
     */
    fun paintLaterAnimated(id: Int)
    fun unpaintLater(id: Int)
    fun unpaintLaterAnimated(id: Int)
    fun paintFavoriteAnimated(id: Int)
    fun unpaintFavorite(id: Int)
    fun unpaintFavoriteAnimated(id: Int)
}
