/*
 * Declares a request-and-observe contract for team registration: each trigger, such as getStates,
 * getTeams or vote, returns nothing, and its outcome is read from the matching LiveData getter.
 * Callers must observe the stream that belongs to a trigger to see its result, since no call hands
 * data back directly. Vote check, vote and vote update take an authorization string, and several
 * outcomes arrive as Int values.
 */
package br.com.quasara.android.subscriber_club_lib.core.domain.repository

import androidx.lifecycle.LiveData

import br.com.quasara.android.subscriber_club_lib.core.domain.model.Availability
import br.com.quasara.android.subscriber_club_lib.core.domain.model.City
import br.com.quasara.android.subscriber_club_lib.core.domain.model.NewVote
import br.com.quasara.android.subscriber_club_lib.core.domain.model.State
import br.com.quasara.android.subscriber_club_lib.core.domain.model.TeamList
import br.com.quasara.android.subscriber_club_lib.core.domain.model.UpdateVote
import br.com.quasara.android.subscriber_club_lib.core.domain.model.VoteCheckResponse

interface TeamRegistrationRepository {

    fun checkAvailability()

    fun availability(): LiveData<Availability>

    fun getStates()

    fun states(): LiveData<List<State>>

    fun getCities(stateId :Int)

    fun cities(): LiveData<List<City>>

    fun getTeams()

    fun teams(): LiveData<TeamList>

    fun voteCheck(authorization :String)

    fun userVote(): LiveData<VoteCheckResponse>

    fun backPressed()

    fun vote(authorization :String, newVote: NewVote)

    fun voteResponse(): LiveData<Int>

    fun voteUpdate(authorization :String, updateVote: UpdateVote)

    fun voteUpdateResponse(): LiveData<Int>

    /**
     * Failures of the team list and of the vote check come through their own Int streams, apart
     * from the result streams.
     */
    fun teamListError(): LiveData<Int>

    fun checkVoteError(): LiveData<Int>

}
