/*
 * Gson-mapped movie search hit with title, slug, card image URL, channel id and a string id.
 */
package br.com.alsavel.android.vsp.data.api.search

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must null-check each one.
 */
data class MovieModel(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("slug") val slug: String? = null,
    @field:SerializedName("channel_id") val channelID: String? = null,
    @field:SerializedName("card_url") val cardURL: String? = null,
    @field:SerializedName("globovideos_id") val id: String? = null
)
