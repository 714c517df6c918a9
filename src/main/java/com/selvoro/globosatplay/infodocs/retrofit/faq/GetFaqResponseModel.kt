/*
 * Top-level FAQ response; Gson reads its items array into faqModels, which is null when the array
 * is absent.
 */
package com.selvoro.globosatplay.infodocs.retrofit.faq

import com.google.gson.annotations.SerializedName

data class GetFaqResponseModel(@SerializedName("items") val faqModels: List<FaqModel>?)
