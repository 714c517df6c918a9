/*
 * Runs an edit in two phases, one per vote check response. The first response opens an edit
 * screen, prefilled with the team and city when the user has voted, or the plain voting screen
 * otherwise. The next response is parsed, reported and ends the use case. An error at any point
 * reports and finishes.
 */
package br.com.quasara.android.subscriber_club_lib.core.interactor

import androidx.fragment.app.FragmentActivity

import br.com.quasara.android.subscriber_club_lib.api.ErrorVote
import br.com.quasara.android.subscriber_club_lib.api.SubscriberClubSDK
import br.com.quasara.android.subscriber_club_lib.core.domain.model.VoteCheckResponse
import br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.editvote.EditVoteActivity
import br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.vote.VoteActivity

import java.lang.ref.WeakReference

class EditVoteUseCase(
    private val isTvDevice: Boolean,
    private val activity: WeakReference<FragmentActivity>,
    private val glbIdToken: String,
    private val callback: SubscriberClubSDK.EditVoteCallback
) : VoteUseCase {

    private var hasFinished = false
    /**
     * Set before the screen opens, so the following response is treated as the outcome of the
     * edit.
     */
    private var requestedEditVote = false

    override fun runUseCase(response: VoteCheckResponse?) {
        if (!requestedEditVote) {
            requestedEditVote = true
            performEditVoteFlow(response)
        } else {
            callback.onResult(VoteUseCase.parseResponse(response))
            hasFinished = true
        }
    }

    private fun performEditVoteFlow(response: VoteCheckResponse?) {
        // If the activity is gone, no screen opens, but the flag is already set, so the next
        // response is still reported.
        activity.get()?.let {
            if (isTvDevice) {
                TODO("Implementar edição de voto na TV")
            } else if (response != null && response.team) {
                EditVoteActivity.start(it, response.selectedTeam, response.selectedCity, glbIdToken)
            } else {
                VoteActivity.start(it, glbIdToken)
            }
        }
    }

    override fun failUseCase(errorCode: Int?) {
        callback.onFailure(ErrorVote(errorCode))
        hasFinished = true
    }

    override fun hasFinished(): Boolean = hasFinished
}
