/*
 * Describes the watch-history HTTP endpoints for Retrofit: a paged GET of progress for several
 * resources, a POST that records one resource's progress, and a per-title history GET with default
 * product and paging values.
 */
package com.selvoro.globosatplay.continuewatching.service

import com.selvoro.globosatplay.continuewatching.service.model.WatchHistoryResponse
import com.selvoro.globosatplay.continuewatching.service.model.WatchHistoryResponseModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitContinueWatchingService {

    /**
     * resource_id is marked encoded, so listVideoIds is inserted as given and must already be
     * URL-safe. preload_metadata defaults to false.
     */
    @GET("watch_history/")
    fun getEpisodesProgress(
        @Query("token") glbId: String,
        @Query("resource_id", encoded = true) listVideoIds: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("preload_metadata") preLoadMetaData: Boolean = false,
    ): Call<WatchHistoryResponse>

    /**
     * Authenticates with a Cookie header instead of a token query. Only the status is used, so the
     * body type is Void.
     */
    @POST("/watch_history")
    suspend fun postVideoProgress(
        @Header("Cookie") glbidCookie: String,
        @Query("resource_id") videoId: String,
        @Query("milliseconds_watched") millisecondsWatched: Long?,
        @Query("fully_watched") fullyWatched: Boolean?,
    ): Response<Void>?

    @GET("v2/history/{title_id}")
    fun getVideoProgressByTitle(
        @Path("title_id") titleId: String,
        @Query("token") glbId: String,
        @Query("product") productID: Int? = 2,
        @Query("per_page") perPage: Int? = 100,
        @Query("page") page: Int? = 1,
    ): Call<List<WatchHistoryResponseModel>>
}
