/*
 * Wires the leave-family screen at construction. The account service feeds
 * FamilyMemberLeaveServiceImpl, FamilyMemberLeaveInteractor wraps that service, and
 * FamilyMemberLeavePresenter pairs the interactor with the view.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.member.di

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.family.member.FamilyMemberLeaveServiceImpl
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.leave.FamilyMemberLeaveContracts
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.leave.FamilyMemberLeaveInteractor
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.leave.FamilyMemberLeavePresenter

class FamilyMemberLeaveContainer(
    val view: FamilyMemberLeaveContracts.View,
    val context: Context
) {
    /**
     * Built eagerly with the container, so a new container means a new service chain.
     */
    val presenter: FamilyMemberLeaveContracts.Presenter = FamilyMemberLeavePresenter(
        view,
        FamilyMemberLeaveInteractor(FamilyMemberLeaveServiceImpl(accountService = AccountServiceProvider(context).provide()))
    )
}
