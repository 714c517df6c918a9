/*
 * Gson model holding one logo URL read from the JSON key default_url.
 */
package com.selvoro.globosatplay.channel.get.channel.service

import com.google.gson.annotations.SerializedName

data class LogosModel(
    @SerializedName("default_url")
    val default: String
)
