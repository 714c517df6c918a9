/*
 * Holds one show entry from the paged show search results, mapped by Gson from the JSON keys named
 * in SerializedName.
 */
package br.com.alsavel.android.vsp.data.api.search

import com.google.gson.annotations.SerializedName

data class ShowModel(
        @SerializedName("title") val title: String? = null,
        @SerializedName("slug") val slug: String? = null,
        @SerializedName("channel_id") val channelID: String? = null,
        @SerializedName("card_url") val cardURL: String? = null,
        @SerializedName("globovideos_id") val id: String? = null
)
