/*
 * Gson-mapped episode search hit with program and episode titles, season and episode numbers,
 * thumbnail, slug and ids.
 */
package br.com.alsavel.android.vsp.data.api.search

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin emits a no-arg constructor and any key missing from
 * the JSON simply stays null.
 */
data class EpisodeModel(
    @field:SerializedName("program_title") val program: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("globovideos_id") val id: String? = null,
    @field:SerializedName("episode") val number: Int? = null,
    @field:SerializedName("season") val season: Int? = null,
    @field:SerializedName("thumb_url") val thumbURL: String? = null,
    @field:SerializedName("slug") val slug: String? = null,
    @field:SerializedName("channel_id") val channelID: String? = null,
    @field:SerializedName("duration") val durationInMilli: Int? = null,
    @field:SerializedName("program_id") val programId: Int? = null
)
