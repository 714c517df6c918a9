package br.com.alsavel.android.vsp.presentation.factory.domain.movieandshow

import android.content.Context

import br.com.alsavel.android.vsp.domain.channels.channel.ChannelRepository
import br.com.alsavel.android.vsp.domain.movie.GetMovie
import br.com.alsavel.android.vsp.domain.movie.MovieRepository
import br.com.alsavel.android.vsp.presentation.factory.data.manager.channel.ChannelManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.metadata.MetadataServiceManagerFactory

object GetMovieFactory {

    /**
     * The metadata manager serves as MovieRepository here, and the channel manager is cast
     * separately. Either cast throws ClassCastException at runtime.
     */
    fun create(context: Context) = GetMovie(
            MetadataServiceManagerFactory.create(context) as MovieRepository,
            ChannelManagerFactory.create(context) as ChannelRepository
    )

}
