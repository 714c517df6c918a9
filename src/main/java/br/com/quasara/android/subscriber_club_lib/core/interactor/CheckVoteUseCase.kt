/*
 * Resolves a vote check for a writer. If the response already carries a team vote, it reports that
 * vote to the callback and finishes. Otherwise it opens the voting screen, in its TV or mobile
 * variant, and stays unfinished, so the interactor keeps it for the next response. A failure
 * always reports and finishes.
 */
package br.com.quasara.android.subscriber_club_lib.core.interactor

import androidx.fragment.app.FragmentActivity

import br.com.quasara.android.subscriber_club_lib.api.ErrorVote
import br.com.quasara.android.subscriber_club_lib.api.SubscriberClubSDK
import br.com.quasara.android.subscriber_club_lib.core.domain.model.VoteCheckResponse
import br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.vote.VoteActivity
import br.com.quasara.android.subscriber_club_lib.core.presentation.tv.VoteTVActivity

import java.lang.ref.WeakReference

class CheckVoteUseCase(
    private val isTvDevice: Boolean,
    private val activity: WeakReference<FragmentActivity>,
    private val glbIdToken: String,
    private val callback: SubscriberClubSDK.CheckVoteCallback
) : VoteUseCase {

    /**
     * Stays false while the voting screen is open, which keeps this instance as the interactor's
     * pending writer.
     */
    private var hasFinished = false

    override fun runUseCase(response: VoteCheckResponse?) {
        val result = VoteUseCase.parseResponse(response)
        if (result != null) {
            callback.onResult(result)
            hasFinished = true
        } else {
            activity.get()?.let {
                if (isTvDevice) VoteTVActivity.start(it, glbIdToken)
                else VoteActivity.start(it, glbIdToken)
            }
        }
    }

    override fun failUseCase(errorCode: Int?) {
        callback.onFailure(ErrorVote(errorCode))
        hasFinished = true
    }

    override fun hasFinished(): Boolean = hasFinished

}
