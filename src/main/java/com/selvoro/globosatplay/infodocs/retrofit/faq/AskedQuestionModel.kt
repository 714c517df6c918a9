/*
 * One FAQ entry, a question and its answer, parsed by Gson; either may be null.
 */
package com.selvoro.globosatplay.infodocs.retrofit.faq

import com.google.gson.annotations.SerializedName

data class AskedQuestionModel(
        @SerializedName("question") val question: String?,
        @SerializedName("answer") val answer: String?
)
