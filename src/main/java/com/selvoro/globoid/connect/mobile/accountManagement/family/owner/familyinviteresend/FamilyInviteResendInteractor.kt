/*
 * Passes the invite id and email straight to InviteResendService. Nothing is returned, and any
 * exception reaches the caller unchanged.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyinviteresend

import com.selvoro.globoid.connect.accountManagement.family.owner.InviteResendService

internal class FamilyInviteResendInteractor(
    private val inviteResendService: InviteResendService
) : FamilyInviteResendContracts.Interactor {

    override suspend fun performInviteResend(id: String, email: String) {
        inviteResendService.execute(id, email)
    }
}
