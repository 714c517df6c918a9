/*
 * Use case that returns the repository's contents for the channel id stored by with, so with must
 * be called before execute.
 */
package br.com.alsavel.android.vsp.domain.epg

import br.com.alsavel.android.vsp.domain.UseCase

class GetEPGContents(val repository: EPGRepository) : UseCase<List<EPGContent>>() {

    /**
     * Sent to the repository as -1 if with was never called.
     */
    private var channelId: Int = -1

    override fun execute(): List<EPGContent> {
        return repository.getEPGContents(channelId)
    }

    fun with(channelId: Int): GetEPGContents {
        this.channelId = channelId
        return this
    }
}
