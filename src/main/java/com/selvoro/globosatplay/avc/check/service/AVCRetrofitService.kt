package com.selvoro.globosatplay.avc.check.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Retrofit service to check if the product needs to be updated
 */
interface AVCRetrofitService {

    @GET("/plataforma/{plataforma}/aplicacao/{aplicacao}/versao/{versao}")
    fun check(
        @Path("plataforma") plataform: Int?,
        @Path("aplicacao") application: Int?,
        @Path("versao") version: Int?,
        @Query("player") player: String?,
        @Query("version") apiVersion: Int
    ): Call<ResponseModel>

}
