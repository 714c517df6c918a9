/*
 * Implements the service by delegating to a Retrofit interface built once per instance against
 * BASE_URL, and maps its arguments onto cookie and query parameters. Both calls handle failures
 * the same way. Retrofit HTTP errors are logged and rewrapped, IO errors pass through unchanged,
 * and any other exception becomes an IOException that carries only its message.
 */
package com.selvoro.globosatplay.continuewatching.service

import com.selvoro.globosatplay.continuewatching.service.model.WatchHistoryResponse
import com.selvoro.globosatplay.core.service.RetrofitServiceFactory
import java.io.IOException
import retrofit2.HttpException

class ContinueWatchingServiceImpl : ContinueWatchingService {
    private val service: RetrofitContinueWatchingService =
        RetrofitServiceFactory.make(BASE_URL, RetrofitContinueWatchingService::class.java)

    override suspend fun postVideoProgress(
        videoId: String,
        glbid: String,
        timeWatched: Long,
        fullyWatched: Boolean,
    ): Boolean {
        return try {
            // The glbid is sent as a Cookie header, so "abc" becomes "GLBID=abc".
            val response = service.postVideoProgress(
                glbidCookie = GLBID_COOKIE_PREFIX + glbid,
                videoId = videoId,
                millisecondsWatched = timeWatched,
                fullyWatched = fullyWatched,
            )
            // A null Response counts as failure, and so does any non-2xx status, so the caller
            // gets false here rather than an exception.
            return response?.isSuccessful ?: false
        } catch (error: HttpException) {
            error.printStackTrace()
            throw IOException(error.message)
        } catch (error: IOException) {
            throw error
        } catch (error: Exception) {
            throw IOException(error.message)
        }
    }

    override suspend fun getEpisodesProgress(
        token: String,
        listVideoIds: String,
        perPage: Int,
        page: Int,
    ): WatchHistoryResponse {
        try {
            val request = service.getEpisodesProgress(
                glbId = token,
                listVideoIds = listVideoIds,
                page = page,
                perPage = perPage,
            )

            val response = request.execute()

            // A missing body makes !! throw, and the generic catch below turns that into an
            // IOException.
            return response.body()!!
        } catch (error: HttpException) {
            error.printStackTrace()
            throw IOException(error.message)
        } catch (error: IOException) {
            throw error
        } catch (error: Exception) {
            throw IOException(error.message)
        }
    }

    companion object {
        const val BASE_URL = "https://api.example/"
        const val GLBID_COOKIE_PREFIX = "GLBID="
    }
}
