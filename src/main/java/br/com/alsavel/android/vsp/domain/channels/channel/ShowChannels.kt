/*
 * Use case whose execute returns ChannelRepository.selectChannel() unchanged, without filtering or
 * error handling.
 */
package br.com.alsavel.android.vsp.domain.channels.channel

import br.com.alsavel.android.vsp.domain.UseCase

class ShowChannels (private val channelRepository: ChannelRepository) : UseCase<List<Channel>>() {

    override fun execute() = channelRepository.selectChannel()

}
