/*
 * Loads a movie title by id through an Apollo GraphQL query whose poster sizes come from the Scale
 * given at construction, mapped separately for mobile and tablet. The result is never null: Apollo
 * errors, missing data and a missing title all become IOException.
 */
package com.selvoro.globosatplay.jarvis.modules.title.movie.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.modules.PosterScaleMapper
import com.selvoro.globosatplay.jarvis.modules.title.get.MovieTitleGetterQuery
import java.io.IOException

class MovieTitleClient(
    private val client: ApolloClient,
    private val scale: Scale
) {
    @Throws(IOException::class)
    suspend fun getMovieTitle(id: String): MovieTitleGetterQuery.Title {
        return try {
            val query = buildTitleQuery(id)
            val response: Response<MovieTitleGetterQuery.Data> = client.query(query).await()
            response.data!!.title()!!
        } catch (e: ApolloException) {
            // Only the message text survives the rewrap.
            throw IOException(e.message.toString())
        } catch (e: NullPointerException) {
            // A null data or title makes the !! above throw, and callers get this fixed message
            // instead.
            throw IOException("null fields")
        }
    }

    /**
     * The mobile and tablet poster variables come from the same scale through PosterScaleMapper.
     */
    private fun buildTitleQuery(id: String): MovieTitleGetterQuery =
            MovieTitleGetterQuery.builder()
                    .id(id)
                    .posterMobileScales(PosterScaleMapper.fromMobile(scale))
                    .posterTabletScales(PosterScaleMapper.fromTablet(scale))
                    .build()
}
