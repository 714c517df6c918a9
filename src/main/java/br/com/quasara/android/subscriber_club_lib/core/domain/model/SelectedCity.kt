/*
 * City along with its state's name and abbreviation; Gson maps stateName and stateUF to state_name
 * and state_uf.
 */
package br.com.quasara.android.subscriber_club_lib.core.domain.model

import com.google.gson.annotations.SerializedName

data class SelectedCity (
        var id: Int,
        var name: String,
        @SerializedName("state_name")
        var stateName: String,
        @SerializedName("state_uf")
        var stateUF: String
)
