package com.selvoro.globoid.connect.accountManagement.family.response

/** The family that the signed-in user is a member of, told by its owner. */
data class FamilyMemberInfo(
    val owner: FamilyOwner,
    val products: List<FamilyProduct> = listOf()
)

data class FamilyOwner(
    val id: String,
    val name: String,
    val email: String,
    val picture: String?
)
