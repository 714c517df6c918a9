/*
 * Generic wrapper for one page of search results, with its type label and paging data.
 */
package br.com.alsavel.android.vsp.data.api.search

import br.com.alsavel.android.vsp.data.api.PagerModel

import com.google.gson.annotations.SerializedName

/**
 * Gson needs the full parameterized type, such as through a TypeToken, or the results elements
 * arrive as untyped maps instead of T.
 */
data class PagerResponseModel<T>(
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("pager") val pager: PagerModel? = null,
    @field:SerializedName("results") val results: List<T>? = null
)
