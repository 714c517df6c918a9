/*
 * Pairs a FamilyOwner with product list items, which default to an empty list.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.member.model

import com.selvoro.globoid.connect.mobile.accountManagement.family.products.model.FamilyProductListItem

data class FamilyMemberInfo(
    val owner: FamilyOwner,
    val products: List<FamilyProductListItem> = emptyList()
)
