/*
 * Models the associated-accounts response as a list of pairs, each an external id and a provider,
 * the provider being one of three fixed values.
 */
package com.selvoro.globoid.connect.accountManagement.associatedAccounts.response

/** The external accounts associated with the signed-in account. */
data class AssociatedAccountsResponse(
    val externalAssociations: List<ExternalAccountAssociation>
)

data class ExternalAccountAssociation(
    val externalId: String,
    val externalProvider: ExternalAccountProvider
)

enum class ExternalAccountProvider {
    GOOGLE,
    FACEBOOK,
    APPLE
}
