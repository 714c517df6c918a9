package br.com.alsavel.android.vsp.domain.channels.channel

import br.com.alsavel.android.vsp.domain.UseCase

/**
 * Fetches the latest channels - replacing whatever is in the persistence layer with the objects' newer version;
 * returns false if there was a failure.
 */
class FetchChannels(private val repository: ChannelRepository) : UseCase<Boolean>() {

    override fun execute(): Boolean {
        try {
            // Fetch first: if this throws, nothing is deleted and the stored channels stay as they
            // were.
            val channels = repository.getChannels()
            repository.deleteAll()
            repository.insert(channels)
            return true
        } catch (e: Exception) {
            return false
        }
    }

}
