/*
 * Creates TeamRegistrationViewModel through ViewModelProviders, scoped either to a fragment or to
 * an activity. A private Factory supplies the constructor argument by wrapping the repository
 * singleton in a new TeamRegistrationUseCase, because the default provider cannot pass arguments.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import br.com.quasara.android.subscriber_club_lib.core.data.TeamRegistrationRepositoryImpl
import br.com.quasara.android.subscriber_club_lib.core.domain.useCase.TeamRegistrationUseCase

object TeamRegistrationViewModelFactory {
    fun make(fragment: Fragment): TeamRegistrationViewModel {
        // The provider reuses a stored instance for the same fragment, so Factory runs only when
        // none exists yet.
        return ViewModelProviders.of(fragment, Factory()).get(TeamRegistrationViewModel::class.java)
    }

    fun make(activity: FragmentActivity): TeamRegistrationViewModel {
        // Activity scope lets every fragment of that activity share one view model.
        return ViewModelProviders.of(activity, Factory()).get(TeamRegistrationViewModel::class.java)
    }

    private class Factory : ViewModelProvider.Factory {
        /**
         * modelClass is ignored; the unchecked cast holds only because both make methods request
         * TeamRegistrationViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TeamRegistrationViewModel(
                TeamRegistrationUseCase(TeamRegistrationRepositoryImpl.getInstance())
            ) as T
        }
    }
}
