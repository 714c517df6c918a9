package com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders.model

/** A provider row: its details show when it is expanded. */
data class AssociatedProviderListItem(
    val name: String,
    val message: String,
    val imageUrl: String,
    val associationDate: String,
    var isExpanded: Boolean = false
)
