/*
 * A genre's name as read from JSON; nullable, defaulting to null.
 */
package br.com.alsavel.android.vsp.data.api.metadata.model

import com.google.gson.annotations.SerializedName

data class GenreModel(
    @SerializedName("name") val name: String? = null
)
