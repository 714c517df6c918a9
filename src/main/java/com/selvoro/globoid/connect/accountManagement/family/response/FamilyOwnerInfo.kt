package com.selvoro.globoid.connect.accountManagement.family.response

/** The family that the signed-in user owns. */
data class FamilyOwnerInfo(
    val name: String,
    val remainingSpots: Int,
    val currentSize: Int,
    val maxSize: Int,
    val members: List<FamilyMember> = listOf()
)

data class FamilyMember(
    val id: String?,
    val name: String?,
    val email: String?,
    val picture: String?,
    val expirationDate: String?
)
