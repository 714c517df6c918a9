/*
 * Gson-mapped channel entry from search results, holding two integer ids and a title.
 */
package br.com.alsavel.android.vsp.data.api.search

import com.google.gson.annotations.SerializedName

data class ChannelModel(
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("id_globo_videos") val idGloboVideos: Int? = null,
    @field:SerializedName("title") val title: String? = null
)
