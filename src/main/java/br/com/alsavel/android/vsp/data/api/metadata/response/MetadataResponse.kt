/*
 * Generic envelope that Gson fills with a results list of T plus optional paging data, which may
 * be null.
 */
package br.com.alsavel.android.vsp.data.api.metadata.response

import br.com.alsavel.android.vsp.data.api.PagerModel

import com.google.gson.annotations.SerializedName

data class MetadataResponse<T>(
    @SerializedName("results")
    val results: List<T>,
    @SerializedName("pager")
    val pager: PagerModel? = null
)
