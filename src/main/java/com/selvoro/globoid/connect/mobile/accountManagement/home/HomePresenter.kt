/*
 * Loads account info on the IO dispatcher while the view shows a loading indicator. The result
 * then either opens a family management screen or trims the home menu, depending on the
 * `navigateToFamilyManagement` flag. Coroutine cancellation is passed up to the caller. Any other
 * failure shows the error view, and the loading indicator is hidden in every case.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.home

import com.selvoro.globoid.connect.accountManagement.accountInfo.response.AccountInfo
import com.selvoro.globoid.connect.accountManagement.accountInfo.response.FamilyStatus
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomePresenter(
    private val view: HomeContracts.View,
    private val interactor: HomeContracts.Interactor
) : HomeContracts.Presenter {

    override suspend fun start(navigateToFamilyManagement: Boolean) {
        view.showLoading()

        try {
            // Only the interactor call runs on IO. Execution then resumes on the caller's context,
            // so every view call below runs there.
            val response = withContext(Dispatchers.IO) {
                interactor.performFetchAccountInfo()
            }

            if (navigateToFamilyManagement) {
                navigateToFamilyManagementByFamilyMembership(response.familyStatus.membership)
            } else {
                showMenuByAccountInfo(response)
            }
        } catch (ex: CancellationException) {
            // Rethrown before the catch-all below, which would otherwise turn a cancelled
            // coroutine into an error screen.
            throw ex
        } catch (ex: Throwable) {
            view.showError()
        } finally {
            // Runs after success, failure and cancellation alike, so the indicator never stays on
            // screen.
            view.hideLoading()
        }
    }

    /**
     * The `else` branch covers null and any other membership. Its exception is caught by the
     * `Throwable` handler in `start`, so such a user ends up on the error view.
     */
    private fun navigateToFamilyManagementByFamilyMembership(membership: FamilyStatus.Membership?) {
        when (membership) {
            FamilyStatus.Membership.OWNER -> view.navigateToFamilyOwnerManagement()
            FamilyStatus.Membership.MEMBER -> view.navigateToFamilyMemberManagement()
            else -> throw IllegalArgumentException("You cannot open family management with a NO_FAMILY user.")
        }
    }

    private fun showMenuByAccountInfo(response: AccountInfo) {
        when (response.familyStatus.membership) {
            FamilyStatus.Membership.OWNER -> view.hideFamilyMemberMenu()
            FamilyStatus.Membership.MEMBER -> view.hideFamilyOwnerMenu()
            else -> view.hideFamilyMenu()
        }

        // The family menu is always narrowed, but the associated providers menu is hidden only
        // when disabled.
        if (!response.associatedProvidersStatus.enabled) {
            view.hideAssociatedProvidersMenu()
        }
    }

    override fun publishScreenViewEvent() {
        EventBus.publisher.publish(ScreenViewEventType.ACCOUNT_MANAGEMENT)
    }
}
