/*
 * Gson model of one provider account. All fields are nullable with null defaults. The two date
 * fields stay raw strings, which ProviderMapper parses with its yyyy-MM-dd'T'HH:mm:ss pattern.
 */
package com.selvoro.playground.globoauth.getprovider.fetch.service.retrofit

import com.google.gson.annotations.SerializedName

data class ProviderModel(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("slug")
    val slug: String? = null,

    @SerializedName("image")
    val imageURL: String? = null,

    @SerializedName("image_white")
    val whiteImageURL: String? = null,

    @SerializedName("association_date")
    val association: String? = null,

    @SerializedName("update_date")
    val lastUpdate: String? = null,

    @SerializedName("is_owner")
    val isOwner: Boolean? = null,

    @SerializedName("channels")
    val channels: List<ChannelModel>? = null
)
