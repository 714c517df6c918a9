/*
 * Checks an email against the standard pattern and, if it matches, sends a family invite through
 * the interactor on the IO dispatcher between loading indicators. GloboIDConnectException failures
 * become view errors chosen by their cause; other exceptions reach the caller.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familyaddmember

import androidx.core.util.PatternsCompat
import com.selvoro.globoid.connect.accountManagement.family.exception.ForbiddenSendInviteException
import com.selvoro.globoid.connect.accountManagement.family.exception.SendInviteErrorException
import com.selvoro.globoid.connect.exception.GloboIDConnectException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Family add member presenter.
 */
class FamilyAddMemberPresenter(
    private val view: FamilyAddMemberContracts.View,
    private val interactor: FamilyAddMemberContracts.Interactor
) : FamilyAddMemberContracts.Presenter {

    /**
     * Submit invite.
     *
     * @param email Email address.
     */
    override suspend fun submitInvite(email: String) {
        // An empty string fails the pattern, so no loading shows and the interactor is not called.
        if (isValidEmail(email)) {
            performInvitation(email)
        } else {
            view.showInvalidEmailErrorMessage()
        }
    }

    private fun isValidEmail(email: String): Boolean =
        PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()

    private suspend fun performInvitation(email: String) {
        view.showLoading()
        try {
            withContext(Dispatchers.IO) {
                interactor.sendInvite(email)
            }
        } catch (e: GloboIDConnectException) {
            // Loading is hidden before the error shows; the return skips the success calls.
            view.hideLoading()
            handleSendInviteServiceException(email, e)
            return
        }

        // Catches GloboIDConnectException thrown by the view's success calls and maps it like a
        // send failure.
        try {
            view.hideLoading()
            view.showSuccess(email)
        } catch (e: GloboIDConnectException) {
            view.hideLoading()
            handleSendInviteServiceException(email, e)
        }
    }

    private fun handleSendInviteServiceException(
        email: String,
        exception: GloboIDConnectException
    ) {
        // A SendInviteErrorException cause supplies code and message; a forbidden cause gets its
        // own message; any other cause, null included, gets the default error.
        if (exception.cause is SendInviteErrorException) {
            val sendInviteError = (exception.cause as SendInviteErrorException).error
            view.showCustomError(
                email,
                sendInviteError.code,
                sendInviteError.message
            )
        } else if (exception.cause is ForbiddenSendInviteException) {
            view.showForbiddenInviteError(email)
        } else {
            view.showDefaultError(email)
        }
    }
}
