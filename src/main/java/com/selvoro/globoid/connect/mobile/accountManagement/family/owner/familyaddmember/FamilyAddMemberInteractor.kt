package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyaddmember

import com.selvoro.globoid.connect.accountManagement.family.owner.SendInviteService

/** Invites [email] to the owner's family; errors reach the presenter as thrown. */
internal class FamilyAddMemberInteractor(
    private val sendInviteService: SendInviteService
) : FamilyAddMemberContracts.Interactor {

    override suspend fun sendInvite(email: String) {
        sendInviteService.execute(email)
    }
}
