/*
 * Fetches the channel list from a remote metadata service and keeps a local Room copy that the
 * rest of the app reads. Only getChannels goes over the network; every other method works on the
 * local table through channelRoomDAO. Both the network models and the stored rows become Channel
 * objects through ChannelMapper. Stored data changes only when the caller uses insert or
 * deleteAll, so the usual order is fetch, then store, then read.
 */
package br.com.alsavel.android.vsp.data.manager.channel

import br.com.alsavel.android.vsp.data.api.ServiceFactory
import br.com.alsavel.android.vsp.data.api.metadata.MetadataService
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.data.db.channels.ChannelRoomMapper
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.channels.channel.ChannelRepository

class ChannelManager(metadataBaseURL: String, private val authorizationToken: String) : ChannelRepository {

    companion object {
        private const val VERSION = "v1"
    }

    private val roomDB = RoomDB.getInstance()
    private val service = ServiceFactory.make(metadataBaseURL, MetadataService::class.java)

    override fun getChannels(): List<Channel> {

        // The call runs synchronously, so the calling thread waits until the metadata service
        // answers.
        val response = service.getChannels(VERSION, this.authorizationToken).execute()
        if (response.isSuccessful) {
            response.body()?.let {
                return it.results.map { ChannelMapper.from(it) }
            }
        }

        // Reached on a non-success status, and also on a success with a null body. The thrown
        // message is just the status code, for example "404", or "200" when the body was empty.
        with(Exception(response.code().toString())) {
            printStackTrace()
            throw this
        }
    }

    override fun insert(channels: List<Channel>) {
        roomDB.channelRoomDAO().insertAll(channels.map { ChannelRoomMapper.from(it) })
    }

    override fun deleteAll() {
        roomDB.channelRoomDAO().clean()
    }

    /**
     * Gives null when the DAO finds no row for the slug. The Int overload below does the same for
     * an id.
     */
    override fun selectChannel(slug: String): Channel? {
        roomDB.channelRoomDAO().selectChannel(slug)?.let {
            return ChannelMapper.from(it)
        }

        return null
    }

    override fun selectChannel(id: Int): Channel? {
        roomDB.channelRoomDAO().selectChannel(id)?.let {
            return ChannelMapper.from(it)
        }

        return null
    }

    /**
     * Converts every row from selectAllMaster in order, so no matching rows gives an empty list
     * rather than null.
     */
    override fun selectMasterChannel(): List<Channel> {
        val response = ArrayList<Channel>()
        roomDB.channelRoomDAO().selectAllMaster().forEach {
            response.add(ChannelMapper.from(it))
        }
        return response
    }

    override fun selectChannel(): List<Channel> {
        val response = ArrayList<Channel>()
        roomDB.channelRoomDAO().selectAll().forEach {
            response.add(ChannelMapper.from(it))
        }
        return response
    }

    /**
     * Only rows that selectSlaves returns for the given master id are mapped, so an unknown id
     * yields an empty list.
     */
    override fun selectSlaveChannels(masterChannelID: Int): List<Channel> {
        val response = ArrayList<Channel>()
        roomDB.channelRoomDAO().selectSlaves(masterChannelID).forEach {
            response.add(ChannelMapper.from(it))
        }
        return response
    }
}
