/*
 * Describes, for Retrofit, the calls that fetch editorial track lists, single pages of a track,
 * and featured items. Each method returns an unexecuted Call that the caller must execute or
 * enqueue. Every call sends the token argument unchanged as the Authorization header, so the
 * caller adds any scheme prefix. The channel and product variants share response types and differ
 * only in their path.
 */
package br.com.alsavel.android.vsp.data.api.tracks

import br.com.alsavel.android.vsp.data.api.tracks.editorial.PageModel
import br.com.alsavel.android.vsp.data.api.tracks.editorial.TrackModel
import br.com.alsavel.android.vsp.data.api.tracks.featured.FeaturedModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface TracksService
{
    // Calling from Kotlin without except sends except=items, and passing a value replaces it.
    @GET("main/channel/{channel_id}")
    fun getChannelEditorial(
        @Header("Authorization") token: String,
        @Path("channel_id") channelId: String,
        @Query("except") except: String = "items"
    ): Call<List<TrackModel>>

    @GET("main/{product}")
    fun getEditorial(
        @Header("Authorization") token: String,
        @Path("product") product: String,
        @Query("except") except: String = "items"
    ): Call<List<TrackModel>>

    // Both page and image_format are required query parameters. The caller tracks paging, because
    // the response only reports next and previous as strings.
    @GET("main/channel/{channel_id}/track/{track_id}")
    fun getChannelEditorialByPage(
        @Header("Authorization") token: String,
        @Path("channel_id") channelId: String,
        @Path("track_id") trackId: String,
        @Query("page") page: Int,
        @Query("image_format") resolution: String
    ): Call<PageModel>

    @GET("main/{product}/track/{track_id}")
    fun getEditorialByPage(
        @Header("Authorization") token: String,
        @Path("product") product: String,
        @Path("track_id") trackId: String,
        @Query("page") page: Int,
        @Query("image_format") resolution: String
    ): Call<PageModel>

    // Takes no query parameters, and the JSON body must be an array for Gson to map it to the
    // list.
    @GET("featured/{product}")
    fun getFeatureds(
        @Header("Authorization") token: String,
        @Path("product") product: String
    ): Call<List<FeaturedModel>>

    companion object
    {
        // The trailing slash is needed because Retrofit rejects a base URL whose path lacks one,
        // and relative paths like main/... then resolve beneath v2/.
        const val BASE_URL: String = "https://api.catalog.example/v2/"
    }
}
