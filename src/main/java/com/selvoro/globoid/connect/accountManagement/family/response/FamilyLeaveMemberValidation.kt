package com.selvoro.globoid.connect.accountManagement.family.response

/** Whether the member can leave the family: they need an email and a provider of their own. */
data class FamilyLeaveMemberValidation(
    val hasEmail: Boolean,
    val hasProvider: Boolean
)
