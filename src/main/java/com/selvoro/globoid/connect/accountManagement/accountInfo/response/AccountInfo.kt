package com.selvoro.globoid.connect.accountManagement.accountInfo.response

/** What the account-management home needs of the signed-in account. */
data class AccountInfo(
    val familyStatus: FamilyStatus,
    val associatedProvidersStatus: AssociatedProvidersStatus
)

data class AssociatedProvidersStatus(
    val enabled: Boolean
)
