/*
 * Supplies the current tokens for an action, refreshing them through the OAuth token endpoint when
 * they are near expiry or a refresh is forced. execute reads stored tokens from the account
 * service and refreshes only in OIDC authentication mode; in other modes the stored tokens are
 * returned as they are. Refreshes are combined through a companion-level list of pending callbacks
 * shared by every instance: the first caller sends the request and later callers just queue. When
 * the response arrives, the list is swapped out under the lock and every queued callback receives
 * the same new tokens or the same error.
 */
package com.selvoro.globoid.connect.operation.performaction

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.core.GloboIdSettingsInstance
import com.selvoro.globoid.connect.core.model.GloboIdConnectSettings
import com.selvoro.globoid.connect.core.networking.Request
import com.selvoro.globoid.connect.core.serialization.Deserializer
import com.selvoro.globoid.connect.core.serialization.Serializer
import com.selvoro.globoid.connect.core.statemanager.StateManager
import com.selvoro.globoid.connect.externaluseragentauth.authenticate.AuthenticationMode
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.model.OAuthRefreshTokenResponse
import com.selvoro.globoid.connect.model.getTokens
import com.selvoro.globoid.connect.oauth.exception.NotAuthenticatedException
import com.selvoro.globoid.connect.oauth.networking.oauth.OAuthHTTPService
import com.selvoro.globoid.connect.oauth.openid.OpenIdConfiguration
import okhttp3.Response

internal class PerformActionServiceImpl(
	private val stateManager: StateManager,
	private val accountService: AccountService,
	private val oAuthHTTPService: OAuthHTTPService,
	private val globoIDSettings: GloboIdConnectSettings = GloboIdSettingsInstance.globoIdSettings,
) : PerformActionService {

	override fun execute(
		parameters: PerformActionParameters,
		action: (Result<GloboIdConnectTokens>) -> Unit
	) {
		accountService.getGloboTokensFromAccount {
			it.onSuccess { tokens ->
				if (tokens != null) {
					// The mode is read from the state manager with OIDC as the default, so a
					// missing stored mode still leads to the expiry check and a possible refresh.
					if (checkIsOIDCAuthenticationMode()) {
						perform(
							tokens = tokens,
							parameters = parameters,
							action = action,
						)
					} else {
						action(Result.success(tokens))
					}
				} else {
					action(Result.failure(NotAuthenticatedException()))
				}
			}
			// any failure reading the stored tokens is reported as not authenticated
			it.onFailure {
				action(Result.failure(NotAuthenticatedException()))
			}
		}
	}

	private fun checkIsOIDCAuthenticationMode(): Boolean =
		stateManager.get(AuthenticationMode::class.java, AuthenticationMode.OIDC) == AuthenticationMode.OIDC

	private fun perform(
		tokens: GloboIdConnectTokens,
		parameters: PerformActionParameters,
		action: (Result<GloboIdConnectTokens>) -> Unit
	) {
		// Tokens count as expired a minute early: with expiry at now + 30 000 ms, 30 000 <= 60 000
		// holds and a refresh is made.
		val areTokensExpired =
			tokens.accessTokenExpirationTime <= System.currentTimeMillis() + EXPIRY_TIME_TOLERANCE_MS

		if (areTokensExpired || parameters.forceRefresh) {
			synchronized(pendingActionsSyncObject) {
				// if another operation is already waiting for a refresh response,
				// queue this action to be resolved when that request finishes
				if (pendingActions.isNotEmpty()) {
					pendingActions.add(action)
					return
				} else {
					// The list was empty, so this caller owns the refresh and must send the
					// request below.
					pendingActions.add(action)
				}
			}

			val tokenEndpoint = OpenIdConfiguration(globoIDSettings.environment).tokenEndpoint
			val request = Request.buildPost(
				url = tokenEndpoint,
				body = Serializer().toForm(
					PerformActionRequest(
						clientID = globoIDSettings.clientID, refreshToken = tokens.refreshToken,
					)
				),
			)

			oAuthHTTPService.request(request) {
				it.onSuccess { response ->
					try {
						// Parsing or storing failures are caught so that queued callbacks are
						// still released with an error instead of waiting forever.
						successProcess(tokens = persistsGloboIdConnectTokens(response = response))
					} catch (error: Throwable) {
						errorProcess(error = error)
					}
				}
				it.onFailure { error ->
					errorProcess(error = error)
				}
			}
		} else {
			action(Result.success(tokens))
		}
	}

	private fun successProcess(tokens: GloboIdConnectTokens) {
		// The old list is taken and replaced under the lock, and the callbacks run after the lock
		// is released, so a refresh started by a callback begins a new batch.
		synchronized(pendingActionsSyncObject) {
			pendingActions.also {
				pendingActions = mutableListOf()
			}
		}?.forEach {
			it?.invoke(Result.success(tokens))
		}
	}

	private fun errorProcess(error: Throwable) {
		synchronized(pendingActionsSyncObject) {
			pendingActions.also {
				pendingActions = mutableListOf()
			}
		}?.forEach {
			it?.invoke(Result.failure(error))
		}
	}

	private fun persistsGloboIdConnectTokens(response: Response): GloboIdConnectTokens {
		val tokenResponse = Deserializer().fromResponse(
			response = response,
			type = OAuthRefreshTokenResponse::class.java,
		)

		val tokens = tokenResponse.getTokens()

		accountService.addAccountFromGloboTokens(tokens)

		return tokens
	}

	companion object {
		/**
		 * Milliseconds held as an Int, widened when added to the Long current time.
		 */
		private const val EXPIRY_TIME_TOLERANCE_MS: Int = 60 * 1000

		internal var pendingActionsSyncObject = Object()
		internal var pendingActions: MutableList<((Result<GloboIdConnectTokens>) -> Unit)?> = mutableListOf()
	}
}
