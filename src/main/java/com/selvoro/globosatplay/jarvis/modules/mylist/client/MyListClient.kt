/*
 * Fetches one page of the user's list titles over Apollo GraphQL, requesting mobile and tablet
 * poster sizes mapped from the Scale. Failures, including missing data or user fields, are
 * rethrown as a plain Exception that carries only the original message.
 */
package com.selvoro.globosatplay.jarvis.modules.mylist.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.modules.PosterScaleMapper
import com.selvoro.globosatplay.jarvis.modules.mylist.get.MyListGetterQuery
import java.util.concurrent.CancellationException

class MyListClient(private val client: ApolloClient, private val scale: Scale) {

    @Throws(Exception::class)
    suspend fun getMyList(
        page: Int,
        perPage: Int
    ): MyListGetterQuery.MyListTitles {
        return try {
            val query = buildMyListQuery(page, perPage)
            client.query(query).await().data!!.user()!!.myListTitles()
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            throw Exception(e.message.toString())
        }
    }

    private fun buildMyListQuery(page: Int, perPage: Int): MyListGetterQuery {
        return MyListGetterQuery.builder()
            .page(page)
            .perPage(perPage)
            .posterMobileScales(PosterScaleMapper.fromMobile(scale))
            .posterTabletScales(PosterScaleMapper.fromTablet(scale))
            .build()
    }
}
