/*
 * Gson model for a cast member's name and id, both nullable strings.
 */
package br.com.alsavel.android.vsp.data.api.metadata.model

import com.google.gson.annotations.SerializedName

data class CastModel(
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: String? = null
)
