/*
 * Declares channel lookups by slug, id and master relation, plus the fetch, delete-all and insert
 * steps.
 */
package br.com.alsavel.android.vsp.domain.channels.channel

interface ChannelRepository {

    fun selectChannel(): List<Channel>

    fun selectChannel(slug: String): Channel?

    fun selectChannel(id: Int): Channel?

    fun selectMasterChannel(): List<Channel>

    fun selectSlaveChannels(masterChannelID: Int): List<Channel>

    /**
     * Only this call declares it may throw; FetchChannels runs it before deleteAll, so a failure
     * leaves stored channels untouched.
     */
    @Throws(Exception::class)
    fun getChannels(): List<Channel>

    fun deleteAll()

    fun insert(channels: List<Channel>)

}
