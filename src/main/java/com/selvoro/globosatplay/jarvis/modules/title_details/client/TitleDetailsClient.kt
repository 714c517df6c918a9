/*
 * Fetches title details by id with an Apollo GraphQL query that sends only the id, and reports
 * Apollo errors or a missing title as IOException.
 */
package com.selvoro.globosatplay.jarvis.modules.title_details.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.modules.titledetails.get.TitleDetailsGetterQuery
import java.io.IOException

class TitleDetailsClient(private val client: ApolloClient) {

    @Throws(IOException::class)
    suspend fun getTitle(id: String): TitleDetailsGetterQuery.Title {
        return try {
            val titleQuery = buildTitleQuery(id)
            val responseTitle = client.query(titleQuery).await()
            // Missing data or title is thrown as NullPointerException only so the catch below
            // rewrites it as IOException("null fields").
            responseTitle.data?.title() ?: throw NullPointerException()
        } catch (e: ApolloException) {
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildTitleQuery(id: String): TitleDetailsGetterQuery {
        return TitleDetailsGetterQuery.builder()
            .id(id)
            .build()
    }
}
