/*
 * Signs the user out of the remote service and wipes local session state, exposing the
 * callback-based account and HTTP APIs as one suspending call. execute publishes an operation
 * event, loads the stored tokens and suspends until one of the callbacks resumes the continuation.
 * perform posts to the sign-out endpoint with the access token as authorization, and local state
 * is cleared whatever the server answers. Every failure path goes through resumeWithException,
 * which publishes an error event and resumes with a GloboIDConnectException built from the error.
 */
package com.selvoro.globoid.connect.operation.signout

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.Request
import com.selvoro.globoid.connect.core.networking.client.DeviceValidationHttpClient
import com.selvoro.globoid.connect.core.networking.client.HttpClient
import com.selvoro.globoid.connect.core.networking.client.HttpClientImpl
import com.selvoro.globoid.connect.core.statemanager.StateManager
import com.selvoro.globoid.connect.devices.DevicesConfiguration
import com.selvoro.globoid.connect.exception.GloboIDConnectException
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.oauth.exception.NotAuthenticatedException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GlbIdSignOutServiceImpl(
	private val accountService: AccountService,
	private val httpClient: HttpClient = DeviceValidationHttpClient(HttpClientImpl()),
	private val stateManager: StateManager,
	private val settings: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings
) : SignOutService {

	override suspend fun execute() {
		EventBus.publisher.publish(OperationEventType.SIGN_OUT)
		suspendCancellableCoroutine<Unit> { cancellableContinuation ->
			accountService.getGloboTokensFromAccount {
				it.onFailure { throwable ->
					resumeWithException(cancellableContinuation, throwable)
				}.onSuccess { tokens ->
					tokens?.let {
						perform(it, cancellableContinuation)
					} ?: run {
						// With no stored tokens, local state is still cleared before failing with
						// NotAuthenticatedException.
						clearData()
						resumeWithException(cancellableContinuation, NotAuthenticatedException())
					}
				}
			}
		}
	}

	private fun perform(
		tokens: GloboIdConnectTokens,
		cancellableContinuation: CancellableContinuation<Unit>
	) {
		val request = Request.buildPost(
			url = DevicesConfiguration(settings.environment).glbIdSignoutEndpoint(),
			headers = Headers.headersOf("Authorization", "${tokens.accessType} ${tokens.accessToken}")
		)
		httpClient.request(request) {
			// Clearing happens before the result is checked, so a failed remote sign-out still
			// leaves the device signed out locally.
			clearData()
			it.onFailure { throwable ->
				resumeWithException(cancellableContinuation, throwable)
			}.onSuccess {
				try {
					cancellableContinuation.resume(Unit)
					// The success event is published only after resume returns; an exception
					// thrown by resume goes to the error path instead.
					EventBus.publisher.publish(SuccessEventType.SIGN_OUT)
				} catch (error: Exception) {
					resumeWithException(cancellableContinuation, error)
				}
			}
		}
	}

	private fun clearData() {
		stateManager.clear()
		accountService.removeGloboAccounts()
	}

	fun resumeWithException(
		cancellableContinuation: CancellableContinuation<Unit>,
		error: Throwable
	) {
		EventBus.publisher.publish(ErrorEvent(ErrorEventType.SIGN_OUT_ERROR.value, error))
		// Callers always receive a GloboIDConnectException built from the error, while the event
		// bus gets the unwrapped error.
		cancellableContinuation.resumeWithException(GloboIDConnectException(error))
	}
}
