/*
 * Fetches a series title by id with an Apollo GraphQL query that asks for posters at mobile and
 * tablet scales derived from the configured Scale, and reports Apollo errors or a missing title as
 * IOException.
 */
package com.selvoro.globosatplay.jarvis.modules.title.serie.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.modules.PosterScaleMapper
import com.selvoro.globosatplay.jarvis.modules.title.get.SerieTitleGetterQuery
import java.io.IOException

class SerieTitleClient(private val client: ApolloClient, private val scale: Scale) {

    @Throws(IOException::class)
    suspend fun getSerieTitle(id: String): SerieTitleGetterQuery.Title {
        return try {
            val titleQuery = buildTitleQuery(id)
            val responseTitle = client.query(titleQuery).await()
            // A response without data or without a title is thrown as NullPointerException so the
            // handler below turns it into IOException("null fields").
            responseTitle.data?.title() ?: throw NullPointerException()
        } catch (e: ApolloException) {
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildTitleQuery(id: String): SerieTitleGetterQuery {
        return SerieTitleGetterQuery.builder()
            .id(id)
            .posterMobileScales(PosterScaleMapper.fromMobile(scale))
            .posterTabletScales(PosterScaleMapper.fromTablet(scale))
            .build()
    }
}
