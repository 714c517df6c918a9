/*
 * Gson maps the count, next, previous and cached keys shared by list responses onto these fields;
 * a missing key leaves null.
 */
package br.com.alsavel.android.vsp.data.api.ux

import com.google.gson.annotations.SerializedName

abstract class DefaultResponseModel(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("next")
    var next: String? = null,
    @SerializedName("previous")
    val previous: String? = null,
    @SerializedName("cached")
    var cached: Boolean? = null
)
