/*
 * Use case whose execute passes ChannelRepository.selectMasterChannel() straight through;
 * repository exceptions reach the caller.
 */
package br.com.alsavel.android.vsp.domain.channels.channel

import br.com.alsavel.android.vsp.domain.UseCase

class ShowMasterChannels (private val channelRepository: ChannelRepository) : UseCase<List<Channel>>() {

    override fun execute() = channelRepository.selectMasterChannel()

}
