/*
 * Gson shape of the family-members reply; since every field has a default, a missing owner stays
 * null and missing members become an empty list.
 */
package com.selvoro.globosatplay.upa.repository.parentalControl.retrofit

import com.google.gson.annotations.SerializedName

data class GetParentalControlResponseModel(
    @SerializedName("owner")
    val owner: MemberResponseModel? = null,

    @SerializedName("members")
    val members: List<MemberResponseModel> = emptyList()
)
