/*
 * Gson target for the redirect object; any field absent in the JSON stays null.
 */
package com.selvoro.globosatplay.avc.check.service

import com.google.gson.annotations.SerializedName

class RedirectionModel(
    @SerializedName("url") val url: String? = null,
    @SerializedName("store") val androidPackage: String? = null,
    @SerializedName("product_name") val productName: String? = null
)
