/*
 * Holds the result of a vote check: team and city Boolean flags plus the selected team and city.
 */
package br.com.quasara.android.subscriber_club_lib.core.domain.model

import br.com.quasara.android.subscriber_club_lib.api.SelectedTeam

import com.google.gson.annotations.SerializedName

/**
 * The selected team and selected city are nullable, and Gson maps them from snake_case keys.
 */
data class VoteCheckResponse(
    var city: Boolean,
    @SerializedName("selected_city")
    var selectedCity: SelectedCity?,
    @SerializedName("selected_team")
    var selectedTeam: SelectedTeam?,
    var team: Boolean
)
