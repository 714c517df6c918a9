/*
 * Builds the owner's family management presenter by hand from a view and a Context. The Context
 * gives an account service through AccountServiceProvider, which backs
 * FetchFamilyOwnerInfoServiceImpl, then the interactor, then the presenter.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.di

import android.content.Context
import com.selvoro.globoid.connect.account.storage.AccountServiceProvider
import com.selvoro.globoid.connect.accountManagement.family.owner.FetchFamilyOwnerInfoServiceImpl
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymanagement.FamilyManagementContracts
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymanagement.FamilyManagementInteractor
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymanagement.FamilyManagementPresenter

class FamilyManagementContainer(
    val view: FamilyManagementContracts.View,
    val context: Context
) {
    /**
     * Created eagerly with the container. A second container would build a separate service,
     * interactor and presenter for the same view.
     */
    val presenter: FamilyManagementContracts.Presenter = FamilyManagementPresenter(
        view,
        FamilyManagementInteractor(FetchFamilyOwnerInfoServiceImpl(accountService = AccountServiceProvider(context).provide()))
    )
}
