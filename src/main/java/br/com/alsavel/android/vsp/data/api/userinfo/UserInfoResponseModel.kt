/*
 * User settings as read from JSON: Language holds the original_audio and subtitle flags, and
 * ParentalControl holds the content_rating text. Every level is nullable, so a missing key leaves
 * null rather than false or an empty object.
 */
package br.com.alsavel.android.vsp.data.api.userinfo

import com.google.gson.annotations.SerializedName

data class UserInfoResponseModel(
    @SerializedName("language")
            val language: Language? = null,
    @SerializedName("parental_control")
            val parentalControl: ParentalControl? = null
) {
    data class Language(
        @SerializedName("original_audio")
                val originalAudio: Boolean? = null,
        @SerializedName("subtitle")
                val subtitle: Boolean? = null
    )

    data class ParentalControl(
        @SerializedName("content_rating")
                val contentRating: String? = null
    )
}
