/*
 * Declares the Retrofit endpoint that fetches the list of simulcasts as SimulcastModel objects.
 */
package br.com.alsavel.android.vsp.data.api.simulcast

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface SimulcastService {
  /**
   * version and product fill the two path segments. Retrofit leaves out a latitude or longitude
   * query parameter when its value is null.
   */
  @GET("{version}/{product}/")
  fun getSimulcasts(
    @Path("version") version: String,
    @Path("product") product: String,
    @Header("Authorization") authorization: String,
    @Query("latitude") latitude: String?,
    @Query("longitude") longitude: String?
  ): Call<List<SimulcastModel>>
}
