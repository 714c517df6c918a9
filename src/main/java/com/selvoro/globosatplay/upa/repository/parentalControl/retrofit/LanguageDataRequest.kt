/*
 * Language preferences sent under the JSON keys default_audio and default_subtitle, defaulting to
 * "por" audio and subtitles "off".
 */
package com.selvoro.globosatplay.upa.repository.parentalControl.retrofit

import com.google.gson.annotations.SerializedName

data class LanguageDataRequest(
    @SerializedName("default_audio")
    val audio: String = "por",

    @SerializedName("default_subtitle")
    val subtitle: String = "off"
)
