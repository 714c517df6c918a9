/*
 * Retrofit describes the calls for the user's watch history, watch-later and favorite lists, plus
 * user info. Every call sends an Authorization header and a token query parameter. The three lists
 * work the same way: GET reads one page using page and per_page, DELETE removes an entry by an id
 * in the query string, and POST adds one through form fields. Each method returns a Call that does
 * nothing until the caller runs execute or enqueue.
 */
package br.com.alsavel.android.vsp.data.api.ux

import br.com.alsavel.android.vsp.data.api.userinfo.UserInfoResponseModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface UXService {

    /**
     * Returns one page as a UXResponseModel. The page and per_page values go into the query string
     * exactly as passed.
     */
    @GET("watch_history.json")
    fun getWatchHistory(
        @Header("Authorization")
        authorization: String,
        @Query("token")
        token: String,
        @Query("page")
        page: Int,
        @Query("per_page")
        perPage: Int
    ): Call<UXResponseModel>

    @GET("watch_later.json")
    fun getWatchLater(
        @Header("Authorization")
        authorization: String,
        @Query("token")
        token: String,
        @Query("page")
        page: Int,
        @Query("per_page")
        perPage: Int
    ): Call<UXResponseModel>

    @GET("watch_favorite.json")
    fun getWatchFavorite(
        @Header("Authorization")
        authorization: String,
        @Query("token")
        token: String,
        @Query("page")
        page: Int,
        @Query("per_page")
        perPage: Int
    ): Call<UXResponseModel>

    @GET("user_info.json")
    fun getUserInfo(
        @Header("Authorization")
        authorization: String,
        @Query("token")
        token: String
    ): Call<UserInfoResponseModel>

    /**
     * The id travels as a query parameter, not in a body, and the raw ResponseBody is returned
     * without parsing.
     */
    @DELETE("watch_history.json")
    fun deleteWatchHistory(
        @Header("Authorization")
        authorization: String,
        @Query("token")
        token: String,
        @Query("id")
        id: Int
    ): Call<ResponseBody>

    @DELETE("watch_later.json")
    fun deleteWatchLater(
        @Header("Authorization")
        authorization: String,
        @Query("token")
        token: String,
        @Query("id")
        id: Int
    ): Call<ResponseBody>

    @DELETE("watch_favorite.json")
    fun deleteWatchFavorite(
        @Header("Authorization")
        authorization: String,
        @Query("token")
        token: String,
        @Query("id")
        id: Int
    ): Call<ResponseBody>

    @FormUrlEncoded //enctype="application/x-www-form-urlencoded"
    @POST("watch_history.json")
    fun postWatchHistory(
        @Header("Authorization")
        authorization: String,
        @Query("token")
        token: String,
        @Field("id")
        id: Int?,
        @Field("watched_seconds")
        watchedSeconds: Int?
    ): Call<ResponseBody>

    /**
     * Unlike the history POST, id is a non-null Int here, so the id field is always present in the
     * body.
     */
    @FormUrlEncoded //enctype="application/x-www-form-urlencoded"
    @POST("watch_later.json")
    fun postWatchLater(
        @Header("Authorization")
        authorization: String,
        @Query("token")
        token: String,
        @Field("id")
        id: Int
    ): Call<ResponseBody>

    @FormUrlEncoded //enctype="application/x-www-form-urlencoded"
    @POST("watch_favorite.json")
    fun postWatchFavorite(
        @Header("Authorization")
        authorization: String,
        @Query("token")
        token: String,
        @Field("id")
        id: Int
    ): Call<ResponseBody>
}
