/*
 * Declares the suspending calls a family owner uses: fetching the owned family, and cancelling or
 * resending a pending invite by its id.
 */
package com.selvoro.globoid.connect.accountManagement.family.owner

import com.selvoro.globoid.connect.accountManagement.family.response.FamilyOwnerInfo

interface FetchFamilyOwnerInfoService {
    suspend fun execute(): FamilyOwnerInfo
}

internal interface InviteCancelService {
    suspend fun execute(inviteId: String)
}

internal interface InviteResendService {
    suspend fun execute(inviteId: String, email: String)
}
