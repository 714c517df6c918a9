/*
 * Loads a movie in two steps: it first resolves the channel by id, then asks the movie repository
 * for the movie within that channel. A missing channel or any exception gives null.
 */
package br.com.alsavel.android.vsp.domain.movie

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.channels.channel.ChannelRepository

class GetMovie(private val repository: MovieRepository,
               private val channelRepository: ChannelRepository) : UseCase<Movie?>() {

    private var id : Int = 0
    private var channelId : Int = 0

    /**
     * Set both ids before execute; they stay stored on the instance for later calls.
     */
    fun with(id : Int, channelId: Int) : GetMovie {
        this.id = id
        this.channelId = channelId
        return this
    }

    override fun execute(): Movie? {
        return try {
            // If selectChannel returns null, getMovie is never called.
            channelRepository.selectChannel(channelId)?.let {
                repository.getMovie(id, it)
            }
        } catch (e : Exception) {
            null
        }
    }
}
