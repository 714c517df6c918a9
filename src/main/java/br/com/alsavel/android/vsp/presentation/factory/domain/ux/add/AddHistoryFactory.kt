package br.com.alsavel.android.vsp.presentation.factory.domain.ux.add

import android.app.Activity

import br.com.alsavel.android.vsp.domain.ux.HistoryRepository
import br.com.alsavel.android.vsp.domain.ux.add.history.AddHistory
import br.com.alsavel.android.vsp.presentation.factory.data.manager.ux.UXManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.authentication.GetAccountFactory

class AddHistoryFactory {

    companion object {
        fun create(activity: Activity): AddHistory {
            // The Activity is passed on as a Context. The cast throws ClassCastException if the
            // manager does not implement HistoryRepository.
            return AddHistory(
                UXManagerFactory.create(activity) as HistoryRepository,
                GetAccountFactory.create()
            )
        }
    }
}
