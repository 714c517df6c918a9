/*
 * Top-level Gson body of the provider lookup, holding the provider_accounts array.
 */
package com.selvoro.playground.globoauth.getprovider.fetch.service.retrofit

import com.google.gson.annotations.SerializedName

data class GetProviderResponseModel(
    @SerializedName("provider_accounts")
    val providers: List<ProviderModel>
)
