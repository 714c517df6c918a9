/*
 * Membership reply: owner, member, none, or null status when absent.
 */
package com.selvoro.globoid.connect.accountManagement.family.response

data class FamilyMembershipStatus(
    val status: Membership?
) {
    enum class Membership {
        OWNER,
        MEMBER,
        NONE
    }
}
