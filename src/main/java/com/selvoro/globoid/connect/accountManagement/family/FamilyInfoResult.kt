/*
 * Callback base for family information requests. Every method has an empty default body, so
 * subclasses override only the outcomes they handle.
 */
package com.selvoro.globoid.connect.accountManagement.family

import com.selvoro.globoid.connect.accountManagement.family.response.FamilyMemberInfo
import com.selvoro.globoid.connect.accountManagement.family.response.FamilyOwnerInfo

/**
 * Result events of family information requests.
 */
abstract class FamilyInfoResult {
    open fun onFamilyOwnerrResult(ownerInfo: FamilyOwnerInfo) {}
    open fun onFamilyMemberResult(memberInfo: FamilyMemberInfo) {}
    open fun onNoFamilyResult() {}
    open fun onError(error: Throwable) {}
}
