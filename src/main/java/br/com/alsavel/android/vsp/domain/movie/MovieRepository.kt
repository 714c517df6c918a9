/*
 * Contract for loading a movie within a channel that was already resolved.
 */
package br.com.alsavel.android.vsp.domain.movie

import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import java.io.IOException

interface MovieRepository {
    @Throws(IOException::class)
    abstract fun getMovie(id: Int, channel: Channel) : Movie
}
