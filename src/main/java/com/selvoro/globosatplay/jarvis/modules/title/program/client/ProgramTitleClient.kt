/*
 * Queries one program title by id over Apollo GraphQL and sends mobile and tablet poster scale
 * arguments derived from the configured scale. Transport errors and missing data both reach
 * callers as IOException.
 */
package com.selvoro.globosatplay.jarvis.modules.title.program.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.modules.PosterScaleMapper
import com.selvoro.globosatplay.jarvis.modules.title.get.ProgramTitleGetterQuery

import java.io.IOException

class ProgramTitleClient(private val client: ApolloClient, private val scale: Scale) {

    @Throws(IOException::class)
    suspend fun getProgramTitle(id: String): ProgramTitleGetterQuery.Title {
        try {
            val response = client.query(buildTitleQuery(id)).await()
            // If either value is null, a NullPointerException is thrown; the catch below reports
            // it as an IOException with a fixed message.
            return response.data!!.title()!!
        } catch (e: ApolloException) {
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            throw IOException("null fields")
        }
    }

    /**
     * Both poster arguments come from the same Scale passed to the constructor and are mapped
     * separately by PosterScaleMapper.
     */
    private fun buildTitleQuery(id: String): ProgramTitleGetterQuery {
        return ProgramTitleGetterQuery.builder()
            .id(id)
            .posterMobileScales(PosterScaleMapper.fromMobile(scale))
            .posterTabletScales(PosterScaleMapper.fromTablet(scale))
            .build()
    }
}
