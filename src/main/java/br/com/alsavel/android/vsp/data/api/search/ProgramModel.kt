/*
 * Holds one program entry from the paged program search results, filled by Gson through the
 * SerializedName keys, with every field nullable and null by default.
 */
package br.com.alsavel.android.vsp.data.api.search

import com.google.gson.annotations.SerializedName

data class ProgramModel(
        @SerializedName("linear") val isLinear: Boolean? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("slug") val slug: String? = null,
        @SerializedName("poster_url") val posterURL: String? = null,
        @SerializedName("globovideos_id") val id: String? = null,
        @SerializedName("description") val description: String? = null
)
