/*
 * Fetches one page of broadcast channels over Apollo GraphQL, sizing the requested logos from the
 * client's Scale. Any ApolloException or NullPointerException raised while building, awaiting or
 * reading the query is rethrown as IOException, so callers deal with a single failure type.
 */
package com.selvoro.globosatplay.jarvis.modules.channel.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.modules.broadcast.mapper.LogoHeightMapper
import com.selvoro.globosatplay.jarvis.modules.broadcast.mapper.TrimmedLogoMapper
import com.selvoro.globosatplay.jarvis.modules.channel.get.channels.ChannelsGetterQuery

import java.io.IOException

class ChannelClient(private val client: ApolloClient, private val scale: Scale) {
    @Throws(IOException::class)
    suspend fun getChannels(
        page: Int,
        perPage: Int
    ): ChannelsGetterQuery.BroadcastChannels {
        return try {
            val query = buildChannelsGetterQuery(page, perPage)
            // The !! on data turns a response without data into a NullPointerException, which the
            // catch below reports as "null fields".
            client.query(query).await().data!!.broadcastChannels()
        } catch (e: ApolloException) {
            // Only the message is kept, not the cause; toString() yields "null" when the Apollo
            // exception has no message.
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildChannelsGetterQuery(page: Int, perPage: Int): ChannelsGetterQuery {
        return ChannelsGetterQuery.builder()
            .perPage(perPage)
            .page(page)
            .broadcastChannelLogoScales(LogoHeightMapper.from(scale))
            .channelTrimmedLogoScale(TrimmedLogoMapper.from(scale))
            .build()
    }
}
