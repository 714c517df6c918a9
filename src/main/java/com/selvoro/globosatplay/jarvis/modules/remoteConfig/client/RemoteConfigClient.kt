/*
 * Fetches one group and scope of remote configuration through Apollo GraphQL and returns the
 * remote configs from the response. Every failure except cancellation is rethrown as a plain
 * Exception carrying only a message.
 */
package com.selvoro.globosatplay.jarvis.modules.remoteConfig.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.RemoteConfigGetterQuery
import com.selvoro.globosatplay.jarvis.type.RemoteConfigGroups
import java.util.concurrent.CancellationException

class RemoteConfigClient(private val client: ApolloClient) {

    @Throws(Exception::class)
    suspend fun getScope(group: RemoteConfigGroups, scope: String): RemoteConfigGetterQuery.RemoteConfigs {
        try {

            val remoteConfigGetterQuery = buildRemoteConfigGetterQuery(group, scope)
            val remoteConfigGetterQueryCall = client.query(remoteConfigGetterQuery)
            val response = remoteConfigGetterQueryCall.await()
            // Null response data or null remoteConfigs raises a NullPointerException here, which
            // the second catch turns into "null fields".
            return response.data?.remoteConfigs() ?: throw NullPointerException()
        } catch (apolloException: ApolloException) {
            // A null message turns into the text "null" through toString.
            throw Exception(apolloException.message.toString())
        } catch (nullableException: NullPointerException) {
            throw Exception("null fields")
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            throw Exception(exception.message.toString())
        }
    }

    private fun buildRemoteConfigGetterQuery(
            group: RemoteConfigGroups,
            scope: String): RemoteConfigGetterQuery {

        return RemoteConfigGetterQuery
                .builder()
                .group(group)
                .scope(scope)
                .build()
    }
}
