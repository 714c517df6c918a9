/*
 * Supplies the products screen message by formatting a string resource with the owner name stored
 * under familyOwnerNameExtra, or an empty message when no arguments exist.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.products

import com.selvoro.globoid.connect.R

internal class FamilyMemberProductsFragment: FamilyProductsFragment() {

    override val message: String
        get() = arguments?.let { args ->
            getString(
                R.string.family_member_products_text,
                args.getString("familyOwnerNameExtra")
            )
        } ?: ""

}
