/*
 * Holds the team-registration screen state: read-only LiveData streams obtained from
 * TeamRegistrationUseCase, plus locally posted events for vote type and team selection. Request
 * methods only forward to the use case, and their results arrive later through the streams taken
 * at construction. Vote-type and selection events are computed here and posted to private
 * MutableLiveData fields, each exposed read-only through a matching accessor. The selected team id
 * is the only mutable state kept in the class, and it changes only through teamSelected.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.quasara.android.subscriber_club_lib.core.domain.model.Availability
import br.com.quasara.android.subscriber_club_lib.core.domain.model.City
import br.com.quasara.android.subscriber_club_lib.core.domain.model.NewVote
import br.com.quasara.android.subscriber_club_lib.core.domain.model.State
import br.com.quasara.android.subscriber_club_lib.core.domain.model.TeamList
import br.com.quasara.android.subscriber_club_lib.core.domain.model.UpdateVote
import br.com.quasara.android.subscriber_club_lib.core.domain.model.VoteCheckResponse
import br.com.quasara.android.subscriber_club_lib.core.domain.useCase.TeamRegistrationUseCase
import br.com.quasara.android.subscriber_club_lib.core.utils.Constants

class TeamRegistrationViewModel(
    private val useCase: TeamRegistrationUseCase
) : ViewModel() {

    //************************************
    //******************GET***************
    //************************************
    var availability: LiveData<Availability> = useCase.availability()

    /**
     * Like availability above, each of these streams is taken from the use case once, when the
     * view model is built, so observers must subscribe to these fields instead of calling the
     * request methods for a return value.
     */
    var states: LiveData<List<State>> = useCase.states()

    var cities: LiveData<List<City>> = useCase.cities()

    var teams: LiveData<TeamList> = useCase.teams()

    var userVote: LiveData<VoteCheckResponse> = useCase.userVote()

    var voteResponse: LiveData<Int> = useCase.voteResponse()

    var voteUpdateResponse: LiveData<Int> = useCase.voteUpdateResponse()

    var teamListError: LiveData<Int> = useCase.teamListError()

    var checkVoteError: LiveData<Int> = useCase.checkVoteError()


    //************************************
    //****************POSTS***************
    //************************************
    internal var teamVote = MutableLiveData<Int>()

    /**
     * Returns the mutable field typed as LiveData so observers outside the module cannot post to
     * it; the other accessors below follow the same pattern.
     */
    fun teamVoteLiveData(): LiveData<Int> {
        return teamVote
    }

    internal var emptyVote = MutableLiveData<Unit>()

    fun emptyVoteLiveData(): LiveData<Unit> {
        return emptyVote
    }

    internal var teamSelected = MutableLiveData<Unit>()

    fun teamSelectedLiveData(): LiveData<Unit> {
        return teamSelected
    }

    internal var sameTeamSelected = MutableLiveData<Unit>()

    fun sameTeamSelectedLiveData(): LiveData<Unit> {
        return sameTeamSelected
    }

    internal var otherTeamSelected = MutableLiveData<Unit>()

    fun otherTeamSelectedLiveData(): LiveData<Unit> {
        return otherTeamSelected
    }

    //************************************
    //****************LOGICS**************
    //************************************
    fun checkAvailability() {
        useCase.checkAvailability()
    }

    fun requestStates() {
        useCase.getStates()
    }

    fun getCities(stateId: Int) {
        useCase.getCities(stateId)
    }

    fun requestTeams() {
        useCase.getTeams()
    }

    fun voteCheck(authorization: String) {
        useCase.voteCheck(authorization)
    }

    fun backPressed() {
        useCase.backPressed()
    }

    fun vote(
        authorization: String,
        newVote: NewVote
    ) {
        useCase.vote(authorization, newVote)
    }

    fun voteUpdate(
        authorization: String,
        updateVote: UpdateVote
    ) {
        useCase.voteUpdate(authorization, updateVote)
    }

    /**
     * Only Constants.EMPTY_VOTE becomes an emptyVote event; every other id, including -1, is
     * posted unchanged on teamVote, so selecting team 12 posts 12.
     */
    fun voteType(selectedTeamId: Int) {
        when (selectedTeamId) {
            // 999999 stands for a vote without a team
            Constants.EMPTY_VOTE -> emptyVotePostValue()
            else -> teamVotePostValue(selectedTeamId)
        }
    }

    /**
     * postValue hands the value to the main thread later, so it may be called from any thread, and
     * several posts made before delivery reach observers only as the last one.
     */
    fun emptyVotePostValue() {
        emptyVote.postValue(Unit)
    }

    fun teamVotePostValue(selectedTeamId: Int) {
        teamVote.postValue(selectedTeamId)
    }

    /**
     * -1 means no team is selected; teamSelected moves between this and real ids.
     */
    internal var selectedTeamId = -1

    /**
     * Toggles the selection and posts exactly one event per call; for example, from -1, calling
     * with 5 stores 5 and posts teamSelected, calling with 5 again resets to -1 and posts
     * sameTeamSelected, and calling with 7 while 5 is stored stores 7 and posts otherTeamSelected.
     */
    fun teamSelected(id: Int) {
        selectedTeamId.let {
            when (it) {
                -1 -> {
                    selectedTeamId = id
                    teamSelectedPostValue()
                }
                id -> {
                    selectedTeamId = -1
                    sameTeamSelectedPostValue()
                }
                else -> {
                    selectedTeamId = id
                    otherTeamSelectedPostValue()
                }
            }
        }
    }

    fun teamSelectedPostValue() {
        this.teamSelected.postValue(Unit)
    }

    fun sameTeamSelectedPostValue() {
        this.sameTeamSelected.postValue(Unit)
    }

    fun otherTeamSelectedPostValue() {
        this.otherTeamSelected.postValue(Unit)
    }
}
