/*
 * Drives the removal screen: start picks a validation-based text when id and email are both
 * present, and submitMemberRemoval removes the member and reports success or error. Interactor
 * calls run on Dispatchers.IO, and cancellation is rethrown rather than shown as a failure.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.owner.familymemberremoval

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FamilyMemberRemovalPresenter(
  private val view: FamilyMemberRemovalContracts.View,
  private val interactor: FamilyMemberRemovalContracts.Interactor
) : FamilyMemberRemovalContracts.Presenter {

  override suspend fun start(id: String?, email: String?) = setUpValidationMessage(id, email)

  override suspend fun submitMemberRemoval(id: String, email: String) {
    view.showLoading()
    try {
      withContext(Dispatchers.IO) {
        interactor.performMemberRemoval(id)
      }
      view.hideLoading()
      view.showSuccess(email)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      view.hideLoading()
      view.showError(id, email)
    }
  }

  private suspend fun setUpValidationMessage(id: String?, email: String?) {
    view.showLoading()
    if (id != null && email != null) {
      validateMessage(id, email)
    } else {
      view.showDefaultText()
      view.showContainer()
    }
  }

  private suspend fun validateMessage(id: String, email: String) {
    try {
      val validation = withContext(Dispatchers.IO) {
        interactor.validateRemoveMember(id)
      }
      when {
        // The combined case must come first, because with both flags true the hasEmail branch
        // would otherwise match and show only the email text.
        validation.hasEmail && validation.hasProvider -> view.showEmailAndProviderText(email)
        validation.hasEmail -> view.showEmailText(email)
        validation.hasProvider -> view.showProviderText()
        else -> view.showDefaultText()
      }
      view.showContainer()
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      // Any validation failure falls back to the default text so the container still appears.
      view.showDefaultText()
      view.showContainer()
    }
  }
}
