/*
 * Fetches a show: with() stores the show and channel ids, then execute() looks up the channel and
 * asks the show repository for that show in it.
 */
package br.com.alsavel.android.vsp.domain.show.get

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.channels.channel.ChannelRepository
import br.com.alsavel.android.vsp.domain.show.Show
import br.com.alsavel.android.vsp.domain.show.ShowRepository

class GetShow(
        private val repository: ShowRepository,
        private val channelRepository: ChannelRepository
) : UseCase<Show?>() {

    private var id: Int = 0
    private var channelId: Int = 0

    override fun execute(): Show? {
        return try {
            val channel = channelRepository.selectChannel(channelId)
            // An unknown channel yields null without calling the show repository.
            channel?.let {
                repository.getShow(id, it)
            }
        } catch (e: Exception) {
            null
        }

    }

    /**
     * Must be called before execute(), otherwise both ids stay 0.
     */
    fun with(id: Int, channelId: Int): GetShow {
        this.id = id
        this.channelId = channelId

        return this
    }

}
