/*
 * Maps the signed-in User, or the lack of one, to the view model the account screen shows. format
 * chooses the free or subscriber model by serviceType. Both models share the avatar, name, email,
 * header colors and associate-button flag, and the colors and flag depend only on whether the user
 * is FREE. Subscriber models also carry the last associated provider's white logo and a
 * ProviderServices value read from the first provider's channel package.
 */
package com.selvoro.globosatplay.account

import com.selvoro.globosatplay.account.viewModel.AccountViewModel
import com.selvoro.globosatplay.account.viewModel.FreeAccountViewModel
import com.selvoro.globosatplay.account.viewModel.ProviderServices
import com.selvoro.globosatplay.account.viewModel.SubscriberAccountViewModel
import com.selvoro.globosatplay.account.viewModel.UnloggedAccountViewModel
import com.selvoro.globosatplay.authentication.provider.getlastssociated.Providers
import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.User

internal class AccountPresenter {

    fun unlogged(): UnloggedAccountViewModel {
        return UnloggedAccountViewModel()
    }

    fun format(user: User): AccountViewModel {
        // FREE yields the free model, while BOTH, OTT and PROVIDER all yield the subscriber model.
        return when (user.serviceType) {
            ServiceType.FREE -> {
                generateFreeViewModel(user)
            }
            ServiceType.BOTH,
            ServiceType.OTT,
            ServiceType.PROVIDER -> {
                generateSubscriberViewModel(user)
            }
        }
    }

    private fun generateSubscriberViewModel(user: User): AccountViewModel {
        // avatarPlaceholderLetter is null when the name is empty.
        return SubscriberAccountViewModel(
            avatar = user.photoUrl,
            avatarPlaceholderLetter = user.name.firstOrNull()?.toUpperCase(),
            name = user.name,
            email = user.email,
            headerColorResourceId = getHeaderColor(user),
            headerTextColorResourceId = getHeaderTextColor(user),
            showAssociateButton = showAssociateButton(user),
            providerLogo = Providers.Factory.make().getLastAssociated(user.providers)?.whiteImageURL,
            providerServices = setProviderServices(user)
        )
    }

    private fun generateFreeViewModel(user: User): AccountViewModel {
        return FreeAccountViewModel(
            avatar = user.photoUrl,
            avatarPlaceholderLetter = user.name.firstOrNull()?.toUpperCase(),
            name = user.name,
            email = user.email,
            headerColorResourceId = getHeaderColor(user),
            headerTextColorResourceId = getHeaderTextColor(user),
            showAssociateButton = showAssociateButton(user)
        )
    }

    /**
     * Only FREE users get the button. format builds subscriber models only for non-FREE users, so
     * those models always carry false.
     */
    private fun showAssociateButton(user: User) =
        user.serviceType == ServiceType.FREE

    private fun getHeaderColor(user: User) =
        if (user.serviceType == ServiceType.FREE) R.color.account_header_free_color
        else R.color.account_header_subscriber_color

    private fun getHeaderTextColor(user: User) =
        if (user.serviceType == ServiceType.FREE) R.color.account_header_free_text_color
        else R.color.account_header_subscriber_text_color

    private fun setProviderServices(user: User): ProviderServices {

        // Only a first provider whose package has one to three channels can get a specific
        // service. No provider, a null channel list (a null size is not in the range), an empty
        // package or four or more channels all give GSAT. For example, two channels whose service
        // ids include COMBATE_SERVICE_ID but not PREMIERE_SERVICE_ID give COMBATE, while four
        // channels give GSAT whatever their ids.
        val amountOfProviderChannels = 1..3
        val channelsInPackage = user.providers.getOrNull(0)?.channelsInPackage?.size

        return when (channelsInPackage) {
            in amountOfProviderChannels -> {
                when {
                    // The combined case must be tested first, because either single check would
                    // otherwise match a user who has both.
                    checkServiceSubscribed(user, COMBATE_SERVICE_ID) && checkServiceSubscribed(user, PREMIERE_SERVICE_ID) -> {
                        ProviderServices.PREMIERE_COMBATE
                    }
                    checkServiceSubscribed(user, COMBATE_SERVICE_ID) -> {
                        ProviderServices.COMBATE
                    }
                    checkServiceSubscribed(user, PREMIERE_SERVICE_ID) -> {
                        ProviderServices.PREMIERE
                    }
                    else -> {
                        ProviderServices.GSAT
                    }
                }
            }
            else -> {
                ProviderServices.GSAT
            }
        }
    }

    private fun checkServiceSubscribed(user: User, serviceId: Int): Boolean {
        // Reads the same first provider as setProviderServices, and a missing provider or channel
        // list gives false.
        return user.providers.getOrNull(0)?.channelsInPackage?.map { channel ->
            channel.serviceId
        }?.contains(serviceId) ?: false
    }

    companion object {
        private const val COMBATE_SERVICE_ID = 6753
        private const val PREMIERE_SERVICE_ID = 6760
    }
}
