/*
 * Declares the suspending calls a family member uses: fetching the family they belong to, checking
 * whether they may leave, and leaving a family identified by its owner's id.
 */
package com.selvoro.globoid.connect.accountManagement.family.member

import com.selvoro.globoid.connect.accountManagement.family.response.FamilyLeaveMemberValidation
import com.selvoro.globoid.connect.accountManagement.family.response.FamilyMemberInfo

internal interface FetchFamilyMemberInfoService {
    suspend fun execute(): FamilyMemberInfo
}

internal interface ValidateLeaveFamilyService {
    suspend fun execute(): FamilyLeaveMemberValidation
}

internal interface FamilyMemberLeaveService {
    suspend fun execute(ownerId: String)
}
