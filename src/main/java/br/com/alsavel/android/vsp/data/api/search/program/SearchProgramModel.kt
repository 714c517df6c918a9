package br.com.alsavel.android.vsp.data.api.search.program

import br.com.alsavel.android.vsp.data.api.search.ChannelModel
import com.google.gson.annotations.SerializedName

/**
 * Since description has no default, Kotlin emits no no-arg constructor, so Gson builds this
 * without running the constructor or its defaults.
 */
data class SearchProgramModel constructor(
    @SerializedName("linear") var isLinear: Boolean? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("id_globo_videos") var id: Int? = null,
    @SerializedName("poster_image") var imagePosterURL: String? = null,
    @SerializedName("channel") var channel: ChannelModel? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("image_cropped") var imageCroppedURL: String? = null,
    @SerializedName("description") var description: String

)
