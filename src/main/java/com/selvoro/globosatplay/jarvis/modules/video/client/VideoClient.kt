/*
 * Wraps an Apollo GraphQL client in suspend functions that each build one generated query from the
 * caller's arguments, run it with await, and walk the nested response down to a single node. Each
 * public method is paired with a private builder and uses the same error mapping, so Apollo
 * failures and missing required nodes both reach callers as IOException. Methods declaring a
 * non-null return type throw when any step of the path is absent, while those returning a nullable
 * type hand back null instead. The injected client is the only state, so calls need no particular
 * order.
 */
package com.selvoro.globosatplay.jarvis.modules.video.client

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.selvoro.globosatplay.jarvis.episode.GetDefaultSoapOperaEpisodeListQuery
import com.selvoro.globosatplay.jarvis.episode.GetEpisodeByDateRangeQuery
import com.selvoro.globosatplay.jarvis.episode.GetEpisodeListQuery
import com.selvoro.globosatplay.jarvis.episode.GetEpisodeQuery
import com.selvoro.globosatplay.jarvis.fragment.EpisodeListFragment
import com.selvoro.globosatplay.jarvis.fragment.EpisodesListFragment
import com.selvoro.globosatplay.jarvis.fragment.VideoFragment
import com.selvoro.globosatplay.jarvis.modules.video.get.GetCurrentAndNextQuery
import com.selvoro.globosatplay.jarvis.modules.video.get.GetSeasonVideosQuery
import com.selvoro.globosatplay.jarvis.modules.video.get.GetVideosQuery
import java.io.IOException
import java.util.Date

class VideoClient(private val client: ApolloClient) {

    @Throws(IOException::class)
    suspend fun getVideos(titleId: String?, seasonId: String?, perPage: Int, page: Int): GetVideosQuery.Episodes {
        try {
            val query = buildVideosQuery(titleId, seasonId, perPage, page)
            val result = client.query(query).await()
            // The structure is narrowed with as? to the seasoned variant, so a title whose
            // structure is another variant yields null here and ends in "null fields" rather than
            // a ClassCastException. The trailing throw exists only so the catch below can turn the
            // gap into an IOException.
            return result.data?.title()
                    ?.structure()
                    ?.let { it as? GetVideosQuery.AsSeasonedStructure }
                    ?.seasonById()
                    ?.episodes() ?: throw NullPointerException()
        } catch (exception: ApolloException) {
            // If the Apollo exception has no message, Kotlin's toString on the null message
            // produces the text "null" rather than failing.
            throw IOException(exception.message.toString())
        } catch (exception: NullPointerException) {
            throw IOException("null fields")
        }
    }

    /**
     * The seasonId argument is sent as the query's seasonNumber variable, and null ids are passed
     * through unchanged.
     */
    private fun buildVideosQuery(titleId: String?, seasonId: String?, perPage: Int, page: Int): GetVideosQuery {
        return GetVideosQuery.builder()
                .id(titleId)
                .seasonNumber(seasonId)
                .perPage(perPage)
                .page(page)
                .build()
    }

    @Throws(IOException::class)
    suspend fun getCurrentAndNextVideo(videoId: String?): GetCurrentAndNextQuery.Video {
        try {
            val query = buildVideoQuery(videoId)
            val result = client.query(query).await()
            return result.data?.video() ?: throw NullPointerException()
        } catch (exception: ApolloException) {
            throw IOException(exception.message.toString())
        } catch (exception: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildVideoQuery(videoId: String?): GetCurrentAndNextQuery {
        return GetCurrentAndNextQuery.builder()
                .videoId(videoId)
                .build()
    }

    @Throws(IOException::class)
    suspend fun getEpisodes(titleId: String?, page: Int, perPage: Int): EpisodeListFragment.Episodes? {
        try {
            val query = buildEpisodes(titleId, page, perPage)
            val result = client.query(query).await()
            return result.data
                    ?.title()
                    ?.structure()
                    ?.fragments()
                    ?.episodeListFragment()
                    ?.episodes()
        } catch (exception: ApolloException) {
            throw IOException(exception.message.toString())
        } catch (exception: NullPointerException) {
            throw IOException("null fields")
        }
    }

    /**
     * Arguments are forwarded in the order titleId, page, perPage, matching getEpisodes.
     */
    private fun buildEpisodes(titleId: String?, page: Int, perPage: Int): GetEpisodeListQuery {
        return GetEpisodeListQuery.builder()
                .titleId(titleId)
                .page(page)
                .perPage(perPage)
                .build()
    }

    @Throws(IOException::class)
    suspend fun getEpisodesByDateRange(titleId: String?, page: Int, perPage: Int, startDate: Date?, endDate: Date?): EpisodesListFragment.Episodes? {
        try {
            val query = buildEpisodesByDateRangeQuery(titleId, page, perPage, startDate, endDate)
            val result = client.query(query).await()
            return result.data
                ?.title()
                ?.structure()
                ?.fragments()
                ?.episodesListFragment()
                ?.episodes()
        } catch (exception: ApolloException) {
            throw IOException(exception.message.toString())
        } catch (exception: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildEpisodesByDateRangeQuery(titleId: String?, page: Int, perPage: Int, startDate: Date?, endDate: Date?): GetEpisodeByDateRangeQuery {
        return GetEpisodeByDateRangeQuery.builder()
            .titleId(titleId)
            .startDate(startDate)
            .endDate(endDate)
            .page(page)
            .perPage(perPage)
            .build()
    }

    @Throws(IOException::class)
    suspend fun getDefaultVideo(titleId: String?): VideoFragment {
        try {
            val query = buildDefaultEpisodeQuery(titleId)
            val result = client.query(query).await()
            // Seven steps are chained here: title, structure, the as? cast, defaultEpisode, video,
            // fragments and videoFragment. A null at any of them falls through to the throw.
            return result.data
                ?.title()
                ?.structure()
                ?.let { it as? GetDefaultSoapOperaEpisodeListQuery.AsEpisodeListStructure }
                ?.defaultEpisode()
                ?.video()
                ?.fragments()
                ?.videoFragment() ?: throw NullPointerException()
            } catch (exception: ApolloException) {
                throw IOException(exception.message.toString())
            } catch (exception: NullPointerException) {
                throw IOException("null fields")
            }
    }

    private fun buildDefaultEpisodeQuery(titleId: String?): GetDefaultSoapOperaEpisodeListQuery {
        return GetDefaultSoapOperaEpisodeListQuery.builder()
            .id(titleId)
            .build()
    }

    @Throws(IOException::class)
    suspend fun getEpisode(videoId: String?): GetEpisodeQuery.Episode {
        try {
            val query = buildGetEpisodeQuery(videoId)
            val result = client.query(query).await()
            return result.data?.episode() ?: throw NullPointerException()
        } catch (exception: ApolloException) {
            throw IOException(exception.message.toString())
        } catch (exception: NullPointerException) {
            throw IOException("null fields")
        }
    }

    private fun buildGetEpisodeQuery(videoId: String?): GetEpisodeQuery {
        return GetEpisodeQuery.builder()
            .videoId(videoId)
            .build()
    }

    @Throws(IOException::class)
    suspend fun getSeasonVideos(titleId: String?, seasonId: String?, page: Int, perPage: Int): GetSeasonVideosQuery.Episodes? {
        try {
            val query = buildGetSeasonVideosQuery(titleId, seasonId, page, perPage)
            val result = client.query(query).await()
            return result.data
                ?.title()
                ?.structure()
                ?.let { it as? GetSeasonVideosQuery.AsSeasonedStructure }
                ?.seasonById()
                ?.episodes()
        } catch (exception: ApolloException) {
            throw IOException(exception.message.toString())
        } catch (exception: NullPointerException) {
            throw IOException("null fields")
        }
    }

    /**
     * Variables are set straight from the arguments, with no defaults or checks on the page
     * values.
     */
    private fun buildGetSeasonVideosQuery(titleId: String?, seasonId: String?, page: Int, perPage: Int): GetSeasonVideosQuery {
        return GetSeasonVideosQuery.builder()
            .titleId(titleId)
            .seasonId(seasonId)
            .page(page)
            .perPage(perPage)
            .build()
    }

}
