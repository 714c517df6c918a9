/*
 * One entry of the family reply: an id and a nested parental_control object, each null when
 * absent.
 */
package com.selvoro.globosatplay.upa.repository.parentalControl.retrofit

import com.google.gson.annotations.SerializedName

data class MemberResponseModel(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("parental_control")
    val parentalControl: ParentalControlResponseModel? = null
)
