/*
 * Gson maps the JSON "text" key onto text, which may be null.
 */
package com.selvoro.globosatplay.infodocs.retrofit.termsandpolicy

import com.google.gson.annotations.SerializedName

data class GetUseTermsOrPolicyModel(
    @SerializedName("text")
    val text: String?
)
