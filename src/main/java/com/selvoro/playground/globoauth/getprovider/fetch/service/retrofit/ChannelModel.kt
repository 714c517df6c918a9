/*
 * Gson model of one channel inside a provider account. Every field is nullable, so missing JSON
 * keys reach ProviderMapper as null.
 */
package com.selvoro.playground.globoauth.getprovider.fetch.service.retrofit

import com.google.gson.annotations.SerializedName

data class ChannelModel(
    @SerializedName("ceid")
    val ceid: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("id_globo_videos")
    val idGloboVideos: Int? = null,

    @SerializedName("service_id")
    val serviceId: Int? = null
)
