package com.selvoro.globoid.connect.accountManagement.associatedProviders.response

import java.util.Date

/** The TV providers associated with the signed-in account. */
data class AssociatedProvidersResponse(
    val providers: List<AssociatedProvider>
)

data class AssociatedProvider(
    val name: String,
    val message: String,
    val imageUrl: String,
    val associationDate: Date
)
