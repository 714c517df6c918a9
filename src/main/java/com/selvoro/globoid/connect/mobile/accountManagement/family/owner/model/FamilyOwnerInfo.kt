/*
 * Holds a family owner's name, seat counts and member and product lists; both lists default to
 * empty when not supplied.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.model

import com.selvoro.globoid.connect.mobile.accountManagement.family.products.model.FamilyProductListItem

data class FamilyOwnerInfo(
    val name: String,
    val remainingSpots: Int,
    val currentSize: Int,
    val maxSize: Int,
    val members: List<FamilyMemberItem> = listOf(),
    val products: List<FamilyProductListItem> = listOf()
)
