/*
 * Vote payload; Gson uses team_id and city_id as the keys for teamId and cityId, and both may be
 * null.
 */
package br.com.quasara.android.subscriber_club_lib.core.domain.model

import com.google.gson.annotations.SerializedName

data class NewVote (
    @SerializedName("team_id")
    var teamId: Int?,
    @SerializedName("city_id")
    var cityId: Int?,
    var origin: String
)
