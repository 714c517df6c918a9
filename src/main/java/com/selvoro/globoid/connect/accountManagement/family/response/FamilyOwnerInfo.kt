package com.selvoro.globoid.connect.accountManagement.family.response

import java.util.Date

/** The family that the signed-in user owns. */
data class FamilyOwnerInfo(
    val name: String,
    val remainingSpots: Int,
    val currentSize: Int,
    val maxSize: Int,
    val members: List<FamilyMember> = listOf(),
    val invites: List<FamilyInvite> = listOf(),
    val products: List<FamilyProduct> = listOf()
)

data class FamilyMember(
    val id: String?,
    val name: String?,
    val email: String?,
    val picture: String?,
    val expirationDate: String?
)

/** An invite that the invited person has not accepted yet. */
data class FamilyInvite(
    val id: String?,
    val email: String?,
    val expirationDate: Date
)

/** A product that the family shares. */
data class FamilyProduct(
    val name: String,
    val description: String,
    val logo: String
)
