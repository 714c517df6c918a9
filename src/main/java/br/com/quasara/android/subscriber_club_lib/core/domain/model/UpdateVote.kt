/*
 * Carries optional team and city ids, which Gson reads and writes under the keys team_id and
 * city_id.
 */
package br.com.quasara.android.subscriber_club_lib.core.domain.model

import com.google.gson.annotations.SerializedName

data class UpdateVote(
    @SerializedName("team_id")
    var teamId: Int?,
    @SerializedName("city_id")
    var cityId: Int?
)
