/*
 * Entry point of the vote library: configure must run once with a Context before makeInstance
 * builds an instance for a FragmentActivity. Each instance owns its own interactor and routes
 * check, edit and get requests to it. Each lambda overload wraps a (team, error) function in the
 * matching callback interface, passing null for the error on success and null for the team on
 * failure. onDestroy forwards to the interactor.
 */
package br.com.quasara.android.subscriber_club_lib.api

import android.content.Context

import androidx.fragment.app.FragmentActivity

import br.com.quasara.android.subscriber_club_lib.core.interactor.SubscriberClubInteractor
import br.com.quasara.android.subscriber_club_lib.core.utils.ResourceLoader

/**
 * Private so instances come only from makeInstance, which enforces configuration.
 */
class SubscriberClubSDK private constructor(context: FragmentActivity) {

    private val interactor: SubscriberClubInteractor =
        SubscriberClubInteractor(context)

    fun checkVote(glbId: String, callback: CheckVoteCallback) = interactor.checkVote(glbId, callback)
    /**
     * Check's callback receives a non-null team on success, unlike edit and get, whose result may
     * be null.
     */
    fun checkVote(glbId: String, callback: (SelectedTeam?, ErrorVote?) -> Unit) =
        checkVote(glbId, object : CheckVoteCallback {
            override fun onResult(result: SelectedTeam) = callback(result, null)
            override fun onFailure(error: ErrorVote) = callback(null, error)
        })


    fun editVote(glbId: String, callback: EditVoteCallback) = interactor.editVote(glbId, callback)
    fun editVote(glbId: String, callback: (SelectedTeam?, ErrorVote?) -> Unit) =
        editVote(glbId, object : EditVoteCallback {
            override fun onResult(result: SelectedTeam?) = callback(result, null)
            override fun onFailure(error: ErrorVote) = callback(null, error)
        })

    /**
     * Named get, but it calls the interactor's verifyVote.
     */
    fun getVote(glbId: String, callback: GetVoteCallback) = interactor.verifyVote(glbId, callback)
    fun getVote(glbId: String, callback: (SelectedTeam?, ErrorVote?) -> Unit) =
        getVote(glbId, object : GetVoteCallback {
            override fun onResult(result: SelectedTeam?) = callback(result, null)
            override fun onFailure(error: ErrorVote) = callback(null, error)
        })

    fun onDestroy() {
        interactor.onDestroy()
    }

    interface GetVoteCallback {
        fun onResult(result: SelectedTeam?)
        fun onFailure(error: ErrorVote)
    }

    interface CheckVoteCallback {
        fun onResult(result: SelectedTeam)
        fun onFailure(error: ErrorVote)
    }

    interface EditVoteCallback {
        fun onResult(result: SelectedTeam?)
        fun onFailure(error: ErrorVote)
    }

    companion object {
        /**
         * Process-wide flag that configure sets and nothing clears; while it is false,
         * makeInstance throws a plain Exception.
         */
        private var isConfigured = false

        fun makeInstance(activity: FragmentActivity): SubscriberClubSDK {
            if (isConfigured)
                return SubscriberClubSDK(activity)
            else
                throw Exception("SubscriberClubSDK.configure must be called!!")
        }

        /**
         * Repeating the call sets the flag again and reconfigures ResourceLoader with the new
         * Context.
         */
        fun configure(context: Context) {
            isConfigured = true
            ResourceLoader.configure(context)
        }
    }

}
