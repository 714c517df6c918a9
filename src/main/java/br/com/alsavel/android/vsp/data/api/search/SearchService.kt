/*
 * Declares Retrofit calls against the search API, each taking a product path segment, an
 * Authorization header and the query text q. Suggest and autocomplete return plain lists, while
 * the four search calls add per_page and page and wrap results in PagerResponseModel. Each method
 * returns an unexecuted Call, so the caller chooses whether to run it synchronously or enqueue it.
 */
package br.com.alsavel.android.vsp.data.api.search

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchService {

    companion object {

        private const val VERSION = "v3"

        /**
         * The trailing slash lets relative paths such as {product}/suggest resolve under the
         * version segment instead of replacing it.
         */
        const val BASE_URL = "https://api-search.alsavel.tv/$VERSION/"
    }

    @GET("{product}/suggest")
    fun getSuggests(
            @Path("product") product: String,
            @Header("Authorization") authorization: String,
            @Query("q") query: String
    ): Call<List<SuggestModel>>

    @GET("{product}/autocomplete")
    fun getAutoComplete(
            @Path("product") product: String,
            @Header("Authorization") authorization: String,
            @Query("q") query: String
    ): Call<List<AutoCompleteModel>>

    /**
     * Movies, episodes and shows share one media endpoint; the fixed kind picks the type, and
     * Retrofit appends q, per_page and page after it.
     */
    @GET("{product}/search/media?kind=movie")
    fun searchMovies(
            @Path("product") product: String,
            @Header("Authorization") authorization: String,
            @Query("q") query: String,
            @Query("per_page") size: Int,
            @Query("page") page: Int
    ): Call<PagerResponseModel<MovieModel>>

    @GET("{product}/search/programs")
    fun searchPrograms(
            @Path("product") product: String,
            @Header("Authorization") authorization: String,
            @Query("q") query: String,
            @Query("per_page") size: Int,
            @Query("page") page: Int
    ): Call<PagerResponseModel<ProgramModel>>

    @GET("{product}/search/media?kind=episode")
    fun searchEpisodes(
            @Path("product") product: String,
            @Header("Authorization") authorization: String,
            @Query("q") query: String,
            @Query("per_page") size: Int,
            @Query("page") page: Int
    ): Call<PagerResponseModel<EpisodeModel>>

    @GET("{product}/search/media?kind=show")
    fun searchShows(
            @Path("product") product: String,
            @Header("Authorization") authorization: String,
            @Query("q") query: String,
            @Query("per_page") size: Int,
            @Query("page") page: Int
    ): Call<PagerResponseModel<ShowModel>>
}
