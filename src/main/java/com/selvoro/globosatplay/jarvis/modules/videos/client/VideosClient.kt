/*
 * Fetches one title by id over Apollo GraphQL and turns each failure it catches into an
 * IOException, so callers handle a single exception type.
 */
package com.selvoro.globosatplay.jarvis.modules.videos.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.modules.videos.get.VideosTitleGetterQuery

import java.io.IOException

class VideosClient(private val client: ApolloClient) {
    suspend fun getTitle(id: String): VideosTitleGetterQuery.Title {
        try {
            val query = buildTitleQuery(id)
            val response = client.query(query).await()
            // Missing data or a missing title is raised here as NullPointerException, which the
            // second catch turns into IOException("null fields").
            return response.data?.title() ?: throw NullPointerException()
        } catch (ex: ApolloException) {
            // Only the Apollo message text is kept; the original exception is not attached as the
            // cause.
            throw IOException(ex.message.toString())
        } catch (ex: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildTitleQuery(id: String) = VideosTitleGetterQuery.builder().id(id).build()
}
