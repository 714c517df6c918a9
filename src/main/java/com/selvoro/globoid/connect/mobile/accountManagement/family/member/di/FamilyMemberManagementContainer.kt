/*
 * Wires the family member-management screen at construction. FamilyMemberManagementInteractor gets
 * FetchFamilyMemberInfoServiceImpl and ValidateLeaveFamilyServiceImpl, and the presenter pairs
 * that interactor with the view.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.member.di

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.family.member.FetchFamilyMemberInfoServiceImpl
import com.selvoro.globoid.connect.accountManagement.family.member.ValidateLeaveFamilyServiceImpl
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.membermanagement.FamilyMemberManagementContracts
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.membermanagement.FamilyMemberManagementInteractor
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.membermanagement.FamilyMemberManagementPresenter

class FamilyMemberManagementContainer(
    val view: FamilyMemberManagementContracts.View,
    val context: Context
) {
    /**
     * The fetch service and the validate service are passed in that order, and each gets its
     * account service from its own AccountServiceProvider on the same context.
     */
    val presenter: FamilyMemberManagementContracts.Presenter = FamilyMemberManagementPresenter(
        view,
        FamilyMemberManagementInteractor(
            FetchFamilyMemberInfoServiceImpl(accountService = AccountServiceProvider(context).provide()),
            ValidateLeaveFamilyServiceImpl(accountService = AccountServiceProvider(context).provide())
        )
    )
}
