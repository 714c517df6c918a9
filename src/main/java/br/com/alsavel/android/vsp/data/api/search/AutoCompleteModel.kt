/*
 * Gson-mapped autocomplete suggestion from the search API, carrying its display title, kind and
 * string id.
 */
package br.com.alsavel.android.vsp.data.api.search

import com.google.gson.annotations.SerializedName

data class AutoCompleteModel(
    @SerializedName("title") val title: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("globovideos_id") val id: String? = null
)
