/*
 * Three URLs of a logo, read from default_url, white_url and colored_url; each may be null.
 */
package br.com.alsavel.android.vsp.data.api.metadata.model

import com.google.gson.annotations.SerializedName

data class LogoModel(
    @SerializedName("default_url") val defaultURL: String? = null,
    @SerializedName("white_url") val whiteURL: String? = null,
    @SerializedName("colored_url") val coloredURL: String? = null
)
