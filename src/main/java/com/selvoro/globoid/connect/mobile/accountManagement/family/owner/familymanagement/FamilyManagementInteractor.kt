/*
 * Fetches the family owner's data once through the service and turns it into the screen model.
 * Current members and pending invites both become FamilyMemberItem rows, products become
 * FamilyProductListItem entries, and the name and size counters are copied through unchanged. The
 * method suspends but does not switch threads itself, so the caller chooses the dispatcher.
 */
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
    override suspend fun loadOwnerInfo(): FamilyOwnerInfo {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe, so no
        // instance is shared between concurrent loads. The pattern gives a zero-padded day and
        // month and a four-digit year.
        val dateFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val familyOwnerInfo = fetchFamilyOwnerInfoService.execute()

        // Member rows carry a name and picture but no expiration date. A null picture stays null
        // rather than becoming the text "null".
        val members = familyOwnerInfo.members.map { user ->
            FamilyMemberItem(
                id = user.id,
                name = user.name,
                email = user.email,
                picture = user.picture?.toString()
            )
        }

        // Invite rows set only id, email and the formatted expiration date, and leave name and
        // picture unset.
        val invites = familyOwnerInfo.invites.map { invite ->
            FamilyMemberItem(
                id = invite.id,
                email = invite.email,
                expirationDate = dateFormatter.format(invite.expirationDate)
            )
        }

        val products = familyOwnerInfo.products.map { familyProduct ->
            FamilyProductListItem(
                name = familyProduct.name,
                description = familyProduct.description,
                logo = familyProduct.logo
            )
        }

        // Pending invites are listed after the current members
        return FamilyOwnerInfo(
            name = familyOwnerInfo.name,
            remainingSpots = familyOwnerInfo.remainingSpots,
            currentSize = familyOwnerInfo.currentSize,
            maxSize = familyOwnerInfo.maxSize,
            members = members + invites,
            products = products,
        )
    }
}
