/*
 * Holds a single suggestion text returned by the suggest endpoint.
 */
package br.com.alsavel.android.vsp.data.api.search

import com.google.gson.annotations.SerializedName

data class SuggestModel(
        @SerializedName("text") val text: String? = null
)
