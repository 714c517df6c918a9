package com.selvoro.globoid.connect.mobile.accountManagement.family.member.leave

import com.selvoro.globoid.connect.accountManagement.family.member.FamilyMemberLeaveService

/** Leaves the family of [ownerId]; errors reach the presenter as thrown. */
internal class FamilyMemberLeaveInteractor(
    private val familyMemberLeaveService: FamilyMemberLeaveService
) : FamilyMemberLeaveContracts.Interactor {

    override suspend fun leaveFamily(ownerId: String) {
        familyMemberLeaveService.execute(ownerId)
    }
}
