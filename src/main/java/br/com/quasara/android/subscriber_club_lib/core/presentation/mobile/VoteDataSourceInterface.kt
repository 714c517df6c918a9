/*
 * Contract a vote screen uses to drive its data. It covers setting up observers and spinners,
 * forwarding team-list clicks and the vote button, submitting new or edited votes, watching their
 * responses and releasing observers on destroy. Callbacks receive the team list or the chosen team
 * and city ids.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation.mobile

import android.widget.Spinner
import br.com.quasara.android.subscriber_club_lib.core.domain.model.NewVote
import br.com.quasara.android.subscriber_club_lib.core.domain.model.Team
import br.com.quasara.android.subscriber_club_lib.core.domain.model.UpdateVote

interface VoteDataSourceInterface {
    fun setupDataSource(stateSpinner: Spinner, citySpinner: Spinner, recyclerSetupCompletion: (myVote: List<Team>) -> Unit)
    fun setupSpinners(citySpinner: Spinner, stateSpinner: Spinner)
    fun observeVoteType(diferentVoteCompletion: (myVote: Int, myCityVote: Int) -> Unit, emptyCompletion: (selectedCity: Int) -> Unit)
    fun vote(vote: NewVote)
    fun editVote(updatedVote: UpdateVote)
    fun observeVoteResponse()
    fun observeVoteUpdateResponse()
    fun onTeamListItemClick(clickedItemIndex: Int)
    fun buttonClicked()
    fun onDestroy()
    fun backPressed()
}
