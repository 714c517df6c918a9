/*
 * Fetches the user's linked external accounts from the service and maps each one, keeping their
 * order, to a display model holding the external id, the provider name and a provider icon. Any
 * failure from the service propagates to the caller, because nothing is caught here.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts

import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.accountManagement.associatedAccounts.FetchAssociatedAccountsService
import com.selvoro.globoid.connect.accountManagement.associatedAccounts.response.ExternalAccountProvider
import com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts.model.AssociatedAccounts
import com.selvoro.globoid.connect.mobile.accountManagement.associatedAccounts.model.ExternalAssociation

class AssociatedAccountsInteractor(
    private val fetchAssociatedAccountsService: FetchAssociatedAccountsService
): AssociatedAccountsContracts.Interactor {
    override suspend fun loadAssociatedAccounts(): AssociatedAccounts {
        val response = fetchAssociatedAccountsService.execute()

        val externalAssociations = response.externalAssociations.map { externalAssociation ->

            val icon: Int = when (externalAssociation.externalProvider) {
                ExternalAccountProvider.GOOGLE -> R.drawable.ic_google
                ExternalAccountProvider.FACEBOOK -> R.drawable.ic_facebook
                ExternalAccountProvider.APPLE -> R.drawable.ic_apple
            }

            ExternalAssociation(
                externalId = externalAssociation.externalId,
                externalProvider = externalAssociation.externalProvider.name,
                externalIcon = icon
            )
        }

        return AssociatedAccounts(
            externalAssociations = externalAssociations
        )
    }
}
