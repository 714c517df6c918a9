/*
 * Reports one vote check outcome to a get-vote callback, either the parsed team or an error, and
 * is finished after either; the interactor deduplicates queued readers by the identity of this
 * callback.
 */
package br.com.quasara.android.subscriber_club_lib.core.interactor

import br.com.quasara.android.subscriber_club_lib.api.ErrorVote
import br.com.quasara.android.subscriber_club_lib.api.SubscriberClubSDK
import br.com.quasara.android.subscriber_club_lib.core.domain.model.VoteCheckResponse

class VerifyVoteUseCase(val callback: SubscriberClubSDK.GetVoteCallback) : VoteUseCase {

    private var hasFinished = false

    override fun runUseCase(response: VoteCheckResponse?) {
        callback.onResult(VoteUseCase.parseResponse(response))
        hasFinished = true
    }

    override fun failUseCase(errorCode: Int?) {
        callback.onFailure(ErrorVote(errorCode))
        hasFinished = true
    }

    override fun hasFinished(): Boolean = hasFinished
}
