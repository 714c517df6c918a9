/*
 * Wraps the language preferences under a "data" key, forming the body that saveLanguage sends.
 */
package com.selvoro.globosatplay.upa.repository.parentalControl.retrofit

import com.google.gson.annotations.SerializedName

data class LanguageRequest(
    @SerializedName("data")
    val languageDataRequest: LanguageDataRequest = LanguageDataRequest()
)
