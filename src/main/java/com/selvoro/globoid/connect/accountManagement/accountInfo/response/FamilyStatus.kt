package com.selvoro.globoid.connect.accountManagement.accountInfo.response

/** The account's place in a family. */
data class FamilyStatus(
    val membership: Membership?
) {
    enum class Membership {
        OWNER,
        MEMBER,
        NO_FAMILY
    }
}
