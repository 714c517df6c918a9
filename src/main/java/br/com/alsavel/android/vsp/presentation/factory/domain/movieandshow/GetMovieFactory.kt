/*
 * Builds a GetMovie from a metadata service manager and a channel manager, both obtained for one
 * Context. GetShowFactory wires GetShow with the same two dependencies in the same order.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.movieandshow

import android.content.Context

import br.com.alsavel.android.vsp.domain.movie.GetMovie
import br.com.alsavel.android.vsp.presentation.factory.data.manager.channel.ChannelManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.metadata.MetadataServiceManagerFactory

object GetMovieFactory {

    /**
     * The metadata manager serves as MovieRepository here.
     */
    fun create(context: Context) = GetMovie(
            MetadataServiceManagerFactory.create(context),
            ChannelManagerFactory.create(context)
    )

}
