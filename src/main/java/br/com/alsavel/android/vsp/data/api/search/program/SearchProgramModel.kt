package br.com.alsavel.android.vsp.data.api.search.program

import br.com.alsavel.android.vsp.data.api.search.ChannelModel
import com.google.gson.annotations.SerializedName

/**
 * Since every property has a default, Kotlin emits a no-arg constructor, which Gson uses to
 * build this, so the defaults apply to missing keys.
 */
data class SearchProgramModel constructor(
    @SerializedName("linear") var isLinear: Boolean? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("id_globo_videos") var id: Int? = null,
    @SerializedName("poster_image") var imagePosterURL: String? = null,
    @SerializedName("channel") var channel: ChannelModel? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("image_cropped") var imageCroppedURL: String? = null,
    @SerializedName("description") var description: String? = null

)
