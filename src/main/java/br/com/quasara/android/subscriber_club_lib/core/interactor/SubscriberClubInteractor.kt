/*
 * Coordinates vote lookups for one activity. Each public call queues a use case and asks the view
 * model for a vote check. The view model's result and error streams then fan out to those use
 * cases. Readers from verifyVote form a list that is served and cleared on every event. At most
 * one writer, from editVote or checkVote, is held until it reports finished, and it skips any
 * event that arrives while readers are pending.
 */
package br.com.quasara.android.subscriber_club_lib.core.interactor

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import br.com.quasara.android.subscriber_club_lib.api.ErrorVote
import br.com.quasara.android.subscriber_club_lib.api.SubscriberClubSDK
import br.com.quasara.android.subscriber_club_lib.core.domain.model.VoteCheckResponse
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModel
import br.com.quasara.android.subscriber_club_lib.core.presentation.TeamRegistrationViewModelFactory
import br.com.quasara.android.subscriber_club_lib.core.utils.Constants
import br.com.quasara.android.subscriber_club_lib.core.utils.Logger
import br.com.quasara.android.subscriber_club_lib.core.utils.extensions.toAuthToken

import java.lang.ref.WeakReference

class SubscriberClubInteractor(activity: FragmentActivity) {

    private val vm: TeamRegistrationViewModel by lazy {
        TeamRegistrationViewModelFactory.make(activity)
    }

    /**
     * Held weakly so this object does not keep the activity alive; the use cases receive the same
     * reference.
     */
    private val activity: WeakReference<FragmentActivity>
    private val isTvDevice: Boolean

    private var glbIdToken: String
    private val voteReaders = mutableListOf<VerifyVoteUseCase>()
    private var voteWriter: VoteUseCase? = null

    private val voteResultObserver: Observer<VoteCheckResponse?> = Observer {
        onResultUserVote(it)
    }

    private val voteErrorObserver: Observer<Int?> = Observer {
        // A null error code is passed on as -1.
        onVoteError(it ?: -1)
    }

    init {
        this.activity = WeakReference(activity)
        // Counts as TV only when the UI mode service reports television mode; a missing service
        // counts as not TV.
        this.isTvDevice = (activity.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        this.glbIdToken = ""

        // Observe vote results and errors
        vm.userVote.observeForever(voteResultObserver)
        // observeForever ignores lifecycle, so both observers stay registered until onDestroy
        // removes them.
        vm.checkVoteError.observeForever(voteErrorObserver)
    }

    fun verifyVote(glbId: String, callback: SubscriberClubSDK.GetVoteCallback) {
        // adds a reader unless one with this callback is already queued
        if (!voteReaders.any { it.callback === callback }) {
            voteReaders.add(VerifyVoteUseCase(callback))
        }
        // Overwrites the shared token; a writer that already exists keeps the one it was created
        // with.
        glbIdToken = glbId.toAuthToken()
        vm.voteCheck(glbIdToken)
    }

    fun editVote(glbId: String, callback: SubscriberClubSDK.EditVoteCallback) {
        // Only one writer may exist: a second edit or check fails at once with a constant code
        // instead of replacing it, and TV devices are refused editing up front.
        voteWriter.let { writer ->
            if (writer != null) {
                callback.onFailure(ErrorVote(Constants.IS_EDIT_OCURRING))
                return
            } else if (isTvDevice) {
                callback.onFailure(ErrorVote(Constants.IS_TV_DEVICE))
                return
            } else {
                glbIdToken = glbId.toAuthToken()
                voteWriter = EditVoteUseCase(isTvDevice, activity, glbIdToken, callback)
                vm.voteCheck(glbIdToken)
            }
        }
    }

    fun checkVote(glbId: String, callback: SubscriberClubSDK.CheckVoteCallback) {
        voteWriter.let { writer ->
            if (writer != null) {
                callback.onFailure(ErrorVote(Constants.IS_CHECK_OCURING))
                return
            } else {
                glbIdToken = glbId.toAuthToken()
                voteWriter = CheckVoteUseCase(isTvDevice, activity, glbIdToken, callback)
                vm.voteCheck(glbIdToken)
            }
        }
    }

    /**
     * Must be called when the host goes away; until then the forever observers keep this
     * interactor and its use cases reachable from the view model.
     */
    fun onDestroy() {
        Logger.instance.log(TAG, "onDestroy")
        vm.userVote.removeObserver(voteResultObserver)
        vm.checkVoteError.removeObserver(voteErrorObserver)
    }

    private fun onResultUserVote(result: VoteCheckResponse?) {
        Logger.instance.log(
            TAG,
            "EVENT" +
                    ": onResultUserVote" +
                    ": hasVoted${result?.team} | voteReadersUseCases: ${voteReaders.size} | hasVoteWriter: ${voteWriter != null}"
        )
        // only trigger voteWriter if there are no pending readers
        voteWriter?.let {
            // Example: with one reader and a writer pending, the first result goes only to the
            // reader, and the writer runs on a later result once the list is empty.
            if (voteReaders.isEmpty()) {
                it.runUseCase(result)
                // A check that opened the voting screen reports unfinished, so it stays as the
                // writer.
                if (it.hasFinished()) voteWriter = null
            }
        }
        // run reader use cases and remove them from vote readers
        voteReaders.forEach { it.runUseCase(result) }
        voteReaders.clear()
    }

    private fun onVoteError(errorCode: Int) {
        Logger.instance.log(
            TAG,
            "EVENT" +
                    ": onVoteError" +
                    ": errorCode$errorCode | voteReadersUseCases: ${voteReaders.size} | hasVoteWriter: ${voteWriter != null}"
        )
        // only trigger voteWriter if there are no pending readers
        voteWriter?.let {
            if (voteReaders.isEmpty()) {
                it.failUseCase(errorCode)
                if (it.hasFinished()) voteWriter = null
            }
        }
        // run reader use cases and remove them from vote readers
        voteReaders.forEach { it.failUseCase(errorCode) }
        voteReaders.clear()
    }

    companion object {
        const val TAG = "SubscriberClubInteractor"
    }
}
