package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymanagement

import com.selvoro.globoid.connect.accountManagement.family.owner.FetchFamilyOwnerInfoService
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyMemberItem
import com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model.FamilyOwnerInfo
import com.selvoro.globoid.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import java.text.SimpleDateFormat
import java.util.Locale

class FamilyManagementInteractor(
    private val fetchFamilyOwnerInfoService: FetchFamilyOwnerInfoService
) : FamilyManagementContracts.Interactor {
    /**
     * Errors from the service are not caught here and reach the caller.
     */
    override suspend fun loadOwnerInfo(): FamilyOwnerInfo {
        // SimpleDateFormat is not thread-safe, so a fresh instance per call keeps it unshared; it
        // yields day/month/year with two-digit day and month.
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val ownerInfoCompanion = fetchFamilyOwnerInfoService.execute()

        val members = ownerInfoCompanion.members.map { user ->
            FamilyMemberItem(
                invitedId = user.id,
                memberName = user.name,
                memberEmail = user.email,
                picturePath = user.picture?.toString()
            )
        }

        // Invites reuse FamilyMemberItem with only id, email and a formatted expiration date, so
        // no name or picture is set.
        val invites = ownerInfoCompanion.invites.map { invite ->
            FamilyMemberItem(
                invitedId = invite.id,
                memberEmail = invite.email,
                expirationDate = dateFormatter.format(invite.expirationDate)
            )
        }

        val products = ownerInfoCompanion.products.map { familyProduct ->
            FamilyProductListItem(
                productName = familyProduct.name,
                customName = familyProduct.description,
                imageUrl = familyProduct.logo
            )
        }

        // Pending invites are listed after the current members
        return FamilyOwnerInfo(
            ownerName = ownerInfoCompanion.name,
            remainingSpots = ownerInfoCompanion.remainingSpots,
            currentMembers = ownerInfoCompanion.currentSize,
            maxSize = ownerInfoCompanion.maxSize,
            members = members + invites,
            products = products,
        )
    }
}
