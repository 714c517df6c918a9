/*
 * Holds one show search result that Gson decodes into a card image URL, title, id and channel,
 * each nullable and null when its JSON key is missing.
 */
package br.com.alsavel.android.vsp.data.api.search.show

import br.com.alsavel.android.vsp.data.api.search.ChannelModel
import com.google.gson.annotations.SerializedName

data class SearchShowModel constructor(
    @SerializedName("card_image") var imageCardURL: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("id_globo_videos") var id: Int? = null,
    @SerializedName("channel") var channel: ChannelModel? = null
)
