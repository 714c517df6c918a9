/*
 * Holds one episode result from a search response, which Gson fills by reading each JSON key named
 * in @SerializedName into the property beside it. Any key missing from the JSON leaves its
 * property null.
 */
package br.com.alsavel.android.vsp.data.api.search.episode

import br.com.alsavel.android.vsp.data.api.search.ChannelModel
import br.com.alsavel.android.vsp.data.api.search.program.ProgramModel

import com.google.gson.annotations.SerializedName

data class SearchEpisodeModel(
        @SerializedName("season")
        var season: SeasonModel? = null,
        @SerializedName("number")
        var number: Int? = null,
        @SerializedName("thumb_image")
        var imageThumbURL: String? = null,
        @SerializedName("program")
        var program: ProgramModel? = null,
        @SerializedName("duration")
        var duration: Int? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("id_globo_videos")
        var id: Int? = null,
        @SerializedName("channel")
        var channel: ChannelModel? = null
)
