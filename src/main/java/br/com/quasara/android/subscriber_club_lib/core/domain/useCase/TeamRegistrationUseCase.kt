/*
 * Passes team registration calls through to a repository: each method forwards its arguments to
 * the repository method of the same name and returns its result unchanged. Trigger methods such as
 * getTeams or vote return Unit. Accessors such as teams or voteResponse hand back the repository's
 * own LiveData, so observers see whatever the repository posts. The class keeps no state of its
 * own beyond the injected repository.
 */
package br.com.quasara.android.subscriber_club_lib.core.domain.useCase

import br.com.quasara.android.subscriber_club_lib.core.domain.model.NewVote
import br.com.quasara.android.subscriber_club_lib.core.domain.model.UpdateVote
import br.com.quasara.android.subscriber_club_lib.core.domain.repository.TeamRegistrationRepository

class TeamRegistrationUseCase(private val repository: TeamRegistrationRepository) {

    fun availability() = repository.availability()

    fun checkAvailability() = repository.checkAvailability()

    fun states() = repository.states()

    fun getStates() = repository.getStates()

    fun cities() = repository.cities()

    fun getCities(stateId: Int) = repository.getCities(stateId)

    fun teams() = repository.teams()

    fun getTeams() = repository.getTeams()

    fun userVote() = repository.userVote()

    fun voteCheck(authorization :String) = repository.voteCheck(authorization)

    fun backPressed() = repository.backPressed()

    fun voteResponse() = repository.voteResponse()

    /**
     * The authorization string and vote are forwarded untouched, and nothing is checked at this
     * layer.
     */
    fun vote(authorization: String, newVote: NewVote) = repository.vote(authorization, newVote)

    fun voteUpdateResponse() = repository.voteUpdateResponse()

    /**
     * Like every other member, this is a pure pass-through.
     */
    fun voteUpdate(authorization: String, updateVote: UpdateVote) =
        repository.voteUpdate(authorization, updateVote)

    fun teamListError() = repository.teamListError()

    fun checkVoteError() = repository.checkVoteError()
}
