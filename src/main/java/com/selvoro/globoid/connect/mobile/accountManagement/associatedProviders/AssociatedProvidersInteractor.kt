/*
 * Fetches the associated providers from the service and maps each one to a list item whose
 * association date becomes dd/MM/yyyy text. For example, 5 March 2021 becomes "05/03/2021". An
 * empty provider list gives an empty item list. Exceptions from the service reach the caller.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders

import com.selvoro.globoid.connect.accountManagement.associatedProviders.FetchAssociatedProvidersService
import com.selvoro.globoid.connect.mobile.accountManagement.associatedProviders.model.AssociatedProviderListItem
import java.text.SimpleDateFormat
import java.util.Locale

class AssociatedProvidersInteractor(
    private val fetchAssociatedProvidersService: FetchAssociatedProvidersService
) : AssociatedProvidersContracts.Interactor {

    override suspend fun loadAssociatedProviders(): List<AssociatedProviderListItem> {
        // A new formatter on each call means no SimpleDateFormat instance, which is not
        // thread-safe, is shared between calls.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        return fetchAssociatedProvidersService.execute()
            .providers
            .map {
                AssociatedProviderListItem(
                    name = it.name,
                    message = it.message,
                    imageUrl = it.imageUrl,
                    associationDate = dateFormat.format(it.associationDate)
                )
            }
    }
}
