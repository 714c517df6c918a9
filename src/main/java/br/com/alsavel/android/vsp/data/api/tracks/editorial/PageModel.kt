/*
 * Gson maps one page response from getEditorialByPage or getChannelEditorialByPage here, with its
 * items and server-given paging fields.
 */
package br.com.alsavel.android.vsp.data.api.tracks.editorial

import com.google.gson.annotations.SerializedName

/**
 * Defaults on every parameter give Gson a no-arg constructor, so keys absent from the page stay
 * null, including items on an empty page.
 */
data class PageModel(
    @SerializedName("name")
            val name: String? = null,

    @SerializedName("slug")
            val slug: String? = null,

    @SerializedName("count")
            val count: Int? = null,

    @SerializedName("image_type")
            val imageType: String? = null,

    @SerializedName("items")
            val items: List<EditorialModel>? = null,

    @SerializedName("kind")
            val kind: String? = null,

    @SerializedName("next")
            val next: String? = null,

    @SerializedName("previous")
            val previous: String? = null
)
