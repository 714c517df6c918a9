package com.selvoro.globoid.connect.mobile.accountManagement.family.products

import com.selvoro.globoid.connect.R

/** The products that the owner's family shares, as the owner sees them. */
internal class FamilyOwnerProductsFragment : FamilyProductsFragment() {

    override val message: String
        get() = getString(R.string.family_owner_products_text)
}
