/*
 * Contract the interactor drives on each vote check event, plus the shared mapping from response
 * to team.
 */
package br.com.quasara.android.subscriber_club_lib.core.interactor

import br.com.quasara.android.subscriber_club_lib.api.SelectedTeam
import br.com.quasara.android.subscriber_club_lib.core.domain.model.VoteCheckResponse

interface VoteUseCase {

    fun runUseCase(response: VoteCheckResponse?)
    fun failUseCase(errorCode: Int?)
    fun hasFinished(): Boolean

    companion object {
        fun parseResponse(response: VoteCheckResponse?): SelectedTeam? {
            return if (response != null && response.team) {
                // A voted response without a team falls back to a team with only the name
                // "Outros"; a null response, or one with team false, gives null.
                response.selectedTeam ?: SelectedTeam(
                    null,
                    null,
                    "Outros"
                )
            } else {
                null
            }
        }
    }
}
