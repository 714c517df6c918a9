/*
 * Forwards member removal and the removal check to their services by member id, and maps the check
 * result into the FamilyRemoveMemberValidation model the presenter reads.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymemberremoval

import com.selvoro.globoid.connect.accountManagement.family.owner.MemberRemovalService
import com.selvoro.globoid.connect.accountManagement.family.owner.ValidateRemoveMemberService
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyRemoveMemberValidation

internal class FamilyMemberRemovalInteractor(
  private val memberRemovalService: MemberRemovalService,
  private val validateRemoveMemberService: ValidateRemoveMemberService
) : FamilyMemberRemovalContracts.Interactor {

  override suspend fun performMemberRemoval(id: String) {
    // Service failures are not caught here; they reach the presenter, which turns them into an
    // error view.
    memberRemovalService.execute(id)
  }

  override suspend fun validateRemoveMember(memberId: String): FamilyRemoveMemberValidation {
    val validation = validateRemoveMemberService.execute(memberId)
    return FamilyRemoveMemberValidation(validation.hasEmail, validation.hasProvider)
  }
}
