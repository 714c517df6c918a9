/*
 * Nested parental_control object; an absent enabled reads as false and an absent age as "18".
 */
package com.selvoro.globosatplay.upa.repository.parentalControl.retrofit

import com.google.gson.annotations.SerializedName

data class ParentalControlResponseModel(
    @SerializedName("enabled")
    val enabled: Boolean? = false,

    @SerializedName("age")
    val age: String? = "18"
)
