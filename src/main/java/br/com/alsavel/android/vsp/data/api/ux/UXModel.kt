/*
 * One entry of the history, later or favorite lists that UXService returns. Gson maps snake_case
 * keys to these fields, and missing keys stay null.
 */
package br.com.alsavel.android.vsp.data.api.ux

import com.google.gson.annotations.SerializedName

data class UXModel(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("progress")
    val progress: Int? = null,
    @SerializedName("watched_seconds")
    val watchedSeconds: Int? = null,
    @SerializedName("watched_date")
    val watchedDate: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("published")
    val published: Boolean? = null
)
