/*
 * A FAQ group parsed by Gson, with its title, subscriber flag, type and questions; every field is
 * nullable, so a missing key becomes null.
 */
package com.selvoro.globosatplay.infodocs.retrofit.faq

import com.google.gson.annotations.SerializedName

data class FaqModel(
        @SerializedName("title") val title: String?,
        @SerializedName("subscriber") val subscriber: Boolean?,
        @SerializedName("type") val type: String?,
        @SerializedName("questions") val questions: List<AskedQuestionModel>?
)
