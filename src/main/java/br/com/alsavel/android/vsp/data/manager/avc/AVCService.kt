/*
 * Retrofit declaration of one GET call: platform, application and version numbers fill the path,
 * and player and version go into the query string.
 */
package br.com.alsavel.android.vsp.data.manager.avc

import br.com.alsavel.android.vsp.data.api.avc.AVCModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AVCService {
    @GET("/plataforma/{plataforma}/aplicacao/{aplicacao}/versao/{versao}")
    fun getAvc(
        @Path("plataforma") plataforma: Int?,
        @Path("aplicacao") aplicacao: Int?,
        @Path("versao") versao: Int?,
        @Query("player") player: String?,
        @Query("version") version: Int
    ): Call<AVCModel>
}
