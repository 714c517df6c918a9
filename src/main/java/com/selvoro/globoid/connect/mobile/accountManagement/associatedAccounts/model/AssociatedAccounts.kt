package com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts.model

import androidx.annotation.DrawableRes

/** The external accounts (Google, Facebook, Apple) that sign in to this account. */
data class AssociatedAccounts(
    val externalAssociations: List<ExternalAssociation>
)

data class ExternalAssociation(
    val externalId: String,
    val externalProvider: String,
    @DrawableRes val externalIcon: Int
)
