/*
 * Passes the invite id straight to InviteCancelService. Nothing is returned, and any exception
 * reaches the caller unchanged.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinvitecancel

import com.selvoro.globoid.connect.accountManagement.family.owner.InviteCancelService

internal class FamilyInviteCancelInteractor(
    private val inviteCancelService: InviteCancelService
) : FamilyInviteCancelContracts.Interactor {

    override suspend fun performInviteCancel(id: String) {
        inviteCancelService.execute(id)
    }
}
