/*
 * Gson model for a cue point. The JSON key time is read into timeInMilli, and every field is
 * nullable.
 */
package br.com.alsavel.android.vsp.data.api.metadata.model

import com.google.gson.annotations.SerializedName

data class CuePointModel(
    @SerializedName("time") val timeInMilli: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null
)
