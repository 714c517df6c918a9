/*
 * Assembles an AddHistory use case from a UXManager made for the given Activity and the account
 * lookup that GetAccountFactory builds without any Context.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.ux.add

import android.app.Activity

import br.com.alsavel.android.vsp.domain.ux.add.history.AddHistory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.GetAccountFactory

class AddHistoryFactory {

    companion object {
        /**
         * Kotlin evaluates the arguments left to right, so the manager is created before the
         * account lookup; each call returns a new AddHistory.
         */
        fun create(activity: Activity): AddHistory {
            // The Activity is passed on as a Context.
            return AddHistory(
                UXManagerFactory.create(activity),
                GetAccountFactory.create()
            )
        }
    }
}
