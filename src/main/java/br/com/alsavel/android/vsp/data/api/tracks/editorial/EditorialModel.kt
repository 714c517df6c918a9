/*
 * Gson maps each entry of a page's items array to this class, with the nested media object
 * becoming a MediaModel.
 */
package br.com.alsavel.android.vsp.data.api.tracks.editorial

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a no-arg constructor exists and absent JSON keys keep null.
 */
data class EditorialModel(
    @SerializedName("channel_id")
            val channelId: Int? = null,

    @SerializedName("image_url")
            val imageURL: String? = null,

    @SerializedName("media")
            val media: MediaModel? = null,

    @SerializedName("program_globovideos_id")
            val programId: String? = null,

    @SerializedName("program_name")
            val programName: String? = null,

    @SerializedName("program_slug")
            val programSlug: String? = null
)
