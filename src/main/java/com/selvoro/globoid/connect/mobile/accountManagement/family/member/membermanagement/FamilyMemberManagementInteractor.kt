/*
 * Adapts the two family-member services into this screen's own models. One call loads the owner
 * and product list, and the other checks the conditions for leaving the family. Each method makes
 * a single service call and copies fields across, with no caching or shared state, so the calls
 * can run in any order.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.member.membermanagement

import android.net.Uri
import com.selvoro.globoid.connect.accountManagement.family.member.FetchFamilyMemberInfoService
import com.selvoro.globoid.connect.accountManagement.family.member.ValidateLeaveFamilyService
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyMemberInfo
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyMemberLeaveValidation
import com.selvoro.globoid.connect.mobile.accountManagement.family.member.model.FamilyOwner
import com.selvoro.globoid.connect.mobile.accountManagement.family.products.model.FamilyProductListItem

internal class FamilyMemberManagementInteractor(
    private val fetchFamilyMemberInfoService: FetchFamilyMemberInfoService,
    private val validateLeaveFamilyService: ValidateLeaveFamilyService
) : FamilyMemberManagementContracts.Interactor {

    override suspend fun loadMemberInfo(): FamilyMemberInfo {
        val familyMemberInfo = fetchFamilyMemberInfoService.execute()
        // The owner picture is optional: a null string stays null instead of being parsed, and
        // otherwise it becomes a Uri. The owner's id, name and email pass through unchanged.
        val familyOwner = FamilyOwner(
            id = familyMemberInfo.owner.id,
            name = familyMemberInfo.owner.name,
            email = familyMemberInfo.owner.email,
            picture = familyMemberInfo.owner.picture?.let { Uri.parse(it) }
        )
        // Products keep the order the service returns, and an empty list gives an empty list. The
        // logo is passed as it is, not parsed like the owner picture.
        val familyProducts = familyMemberInfo.products.map {
            FamilyProductListItem(
                name = it.name,
                description = it.description,
                logo = it.logo
            )
        }
        return FamilyMemberInfo(
            owner = familyOwner,
            products = familyProducts
        )
    }

    /**
     * Copies the two flags from the service response. The presenter calls this after
     * loadMemberInfo and bundles the result with the owner.
     */
    override suspend fun validateLeaveFamily(): FamilyMemberLeaveValidation {
        val familyMemberLeaveValidationResponse = validateLeaveFamilyService.execute()

        return FamilyMemberLeaveValidation(
            hasEmail = familyMemberLeaveValidationResponse.hasEmail,
            hasProvider = familyMemberLeaveValidationResponse.hasProvider
        )
    }
}
