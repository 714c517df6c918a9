/*
 * Builds the resend-invite screen's presenter by hand from a view and a Context. The Context gives
 * an account service through AccountServiceProvider, which backs InviteResendServiceImpl, then the
 * interactor, then the presenter.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.di

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.family.owner.InviteResendServiceImpl
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinviteresend.FamilyInviteResendContracts
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinviteresend.FamilyInviteResendInteractor
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinviteresend.FamilyInviteResendPresenter

class FamilyInviteResendContainer(
    val view: FamilyInviteResendContracts.View,
    val context: Context
) {
    /**
     * Created eagerly with the container. A second container would build a separate service,
     * interactor and presenter for the same view.
     */
    val presenter: FamilyInviteResendContracts.Presenter = FamilyInviteResendPresenter(
        view,
        FamilyInviteResendInteractor(InviteResendServiceImpl(accountService = AccountServiceProvider(context).provide()))
    )
}
