/*
 * Fetches the family membership of the account behind AccountService and reports it through a
 * FamilyInfoResult callback. getFamilyInfo first fetches the membership status, and only then, for
 * MEMBER or OWNER, fetches member or owner details; NONE is reported with no second fetch. The
 * three fetch services default to implementations sharing the same AccountService. Every callback
 * runs on an IO dispatcher thread rather than the caller's thread.
 */
package com.selvoro.globoid.connect.accountManagement.family

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.accountManagement.family.member.FetchFamilyMemberInfoService
import com.selvoro.globoid.connect.accountManagement.family.member.FetchFamilyMemberInfoServiceImpl
import com.selvoro.globoid.connect.accountManagement.family.owner.FetchFamilyOwnerInfoService
import com.selvoro.globoid.connect.accountManagement.family.owner.FetchFamilyOwnerInfoServiceImpl
import com.selvoro.globoid.connect.accountManagement.family.response.FamilyMembershipStatus
import com.selvoro.globoid.connect.accountManagement.family.status.FetchFamilyMembershipStatusService
import com.selvoro.globoid.connect.accountManagement.family.status.FetchFamilyMembershipStatusServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Defaults may use accountService because Kotlin lets default values read earlier parameters, so
 * accountService must stay first.
 */
internal class FamilyInfoServiceImpl(
    private val accountService: AccountService,
    private val fetchFamilyMembershipStatusService: FetchFamilyMembershipStatusService =
        FetchFamilyMembershipStatusServiceImpl(accountService = accountService),
    private val fetchFamilyMemberInfoService: FetchFamilyMemberInfoService =
        FetchFamilyMemberInfoServiceImpl(accountService = accountService),
    private val fetchFamilyOwnerInfoService: FetchFamilyOwnerInfoService =
        FetchFamilyOwnerInfoServiceImpl(accountService = accountService)
) : FamilyInfoService {

    /**
     * Returns at once and delivers results only through familyInfoResult; the scope is built per
     * call and not kept, so callers cannot cancel the work.
     */
    override fun getFamilyInfo(familyInfoResult: FamilyInfoResult) {

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val familyStatus = getFamilyMembershipStatus()

                when (familyStatus.status) {
                    FamilyMembershipStatus.Membership.MEMBER ->
                        handleFamilyMemberInfoStatus(familyInfoResult)

                    FamilyMembershipStatus.Membership.OWNER ->
                        handleFamilyOwnerInfoStatus(familyInfoResult)

                    FamilyMembershipStatus.Membership.NONE ->
                        familyInfoResult.onNoFamilyResult()
                    else -> {}
                }
            } catch (e: Throwable) {
                familyInfoResult.onError(e)
            }
        }
    }

    private suspend fun getFamilyMembershipStatus(): FamilyMembershipStatus {
        // The caller already runs on Dispatchers.IO, so this withContext only suspends until
        // execute returns.
        return withContext(Dispatchers.IO) { fetchFamilyMembershipStatusService.execute() }
    }

    private suspend fun handleFamilyMemberInfoStatus(familyInfoResult: FamilyInfoResult) {
        try {
            // If execute throws, onFamilyMemberResult is skipped and onError gets the exception
            // instead.
            val familyMemberInfo = withContext(Dispatchers.IO) { fetchFamilyMemberInfoService.execute() }
            familyInfoResult.onFamilyMemberResult(familyMemberInfo)
        } catch (e: Throwable) {
            familyInfoResult.onError(e)
        }
    }

    private suspend fun handleFamilyOwnerInfoStatus(familyInfoResult: FamilyInfoResult) {
        try {
            val familyOwnerInfo = withContext(Dispatchers.IO) { fetchFamilyOwnerInfoService.execute() }
            familyInfoResult.onFamilyOwnerrResult(familyOwnerInfo)
        } catch (e: Throwable) {
            familyInfoResult.onError(e)
        }
    }
}
