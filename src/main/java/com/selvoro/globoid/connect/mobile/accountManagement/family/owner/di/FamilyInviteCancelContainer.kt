/*
 * Builds the cancel-invite screen's presenter by hand from a view and a Context. The Context gives
 * an account service through AccountServiceProvider, which backs InviteCancelServiceImpl, then the
 * interactor, then the presenter.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.di

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.family.owner.InviteCancelServiceImpl
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinvitecancel.FamilyInviteCancelContracts
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinvitecancel.FamilyInviteCancelInteractor
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinvitecancel.FamilyInviteCancelPresenter

class FamilyInviteCancelContainer(
    val view: FamilyInviteCancelContracts.View,
    val context: Context
) {
    /**
     * Created eagerly with the container. A second container would build a separate service,
     * interactor and presenter for the same view.
     */
    val presenter: FamilyInviteCancelContracts.Presenter = FamilyInviteCancelPresenter(
        view,
        FamilyInviteCancelInteractor(InviteCancelServiceImpl(accountService = AccountServiceProvider(context).provide()))
    )
}
