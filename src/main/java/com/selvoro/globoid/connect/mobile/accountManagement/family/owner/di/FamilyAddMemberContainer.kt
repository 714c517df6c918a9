/*
 * Builds the add-member screen's presenter by hand from a view and a Context. The Context gives an
 * account service through AccountServiceProvider, which backs SendInviteServiceImpl, then the
 * interactor, then the presenter.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.di

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.family.owner.SendInviteServiceImpl
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyaddmember.FamilyAddMemberContracts
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyaddmember.FamilyAddMemberInteractor
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyaddmember.FamilyAddMemberPresenter

class FamilyAddMemberContainer(
    val view: FamilyAddMemberContracts.View,
    val context: Context
) {
    /**
     * Built once, when the container is constructed. Each container builds its own service chain,
     * so the view should read this field rather than make another container.
     */
    val presenter: FamilyAddMemberContracts.Presenter = FamilyAddMemberPresenter(
        view,
        FamilyAddMemberInteractor(SendInviteServiceImpl(accountService = AccountServiceProvider(context).provide()))
    )
}
