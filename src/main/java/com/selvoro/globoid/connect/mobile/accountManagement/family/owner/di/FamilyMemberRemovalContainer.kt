/*
 * Builds the member-removal screen's presenter by hand from a view and a Context. Its interactor
 * needs two services: one removes a member and one checks whether the removal may go ahead. Each
 * is backed by the account service that AccountServiceProvider gives for the Context.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.di

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.family.owner.MemberRemovalServiceImpl
import com.selvoro.globoid.connect.accountManagement.family.owner.ValidateRemoveMemberServiceImpl
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymemberremoval.FamilyMemberRemovalContracts
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymemberremoval.FamilyMemberRemovalInteractor
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymemberremoval.FamilyMemberRemovalPresenter

class FamilyMemberRemovalContainer(
    val view: FamilyMemberRemovalContracts.View,
    val context: Context
) {
    /**
     * Built once, when the container is constructed; the view should read this field rather than
     * make another container.
     */
    val presenter: FamilyMemberRemovalContracts.Presenter = FamilyMemberRemovalPresenter(
        view,
        FamilyMemberRemovalInteractor(
            MemberRemovalServiceImpl(accountService = AccountServiceProvider(context).provide()),
            ValidateRemoveMemberServiceImpl(accountService = AccountServiceProvider(context).provide())
        )
    )
}
