/*
 * Holds one movie result from a search, parsed by Gson like the episode model but with fewer
 * fields.
 */
package br.com.alsavel.android.vsp.data.api.search.movie

import br.com.alsavel.android.vsp.data.api.search.ChannelModel

import com.google.gson.annotations.SerializedName

data class SearchMovieModel (
        @SerializedName("card_image")
        var imageCardURL: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("id_globo_videos")
        var id: Int? = null,
        @SerializedName("channel")
        var channel: ChannelModel? = null
)
