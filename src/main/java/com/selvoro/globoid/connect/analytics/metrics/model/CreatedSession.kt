/*
 * Session creation response, where Gson reads the JSON key session into sessionId.
 */
package com.selvoro.globoid.connect.analytics.metrics.model

import com.google.gson.annotations.SerializedName

data class CreatedSession(@SerializedName("session") val sessionId: String)
