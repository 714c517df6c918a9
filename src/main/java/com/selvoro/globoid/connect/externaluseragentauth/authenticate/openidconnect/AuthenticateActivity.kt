/*
 * Finishes a sign-in done in an external user agent: it rebuilds the auth state from the launching
 * intent, asks AuthenticateTokenService for tokens, and reports the outcome through the static
 * AuthenticateResultInstance callback and the analytics EventBus. Each outcome (cancel, failure or
 * success) launches a coroutine that fetches the server's session events and republishes the
 * matching analytics events, then finishes the activity. onDestroy clears the shared callback and
 * disposes the authorization service.
 */
package com.selvoro.globoid.connect.externaluseragentauth.authenticate.openidconnect

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvoro.globoid.connect.account.storage.AccountManagerRepositoryImpl
import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.account.storage.AccountServiceImpl
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.analytics.events.types.HitEventType
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.globoid.connect.analytics.metrics.service.FetchEventsService
import com.selvoro.globoid.connect.analytics.metrics.service.FetchEventsServiceImpl
import com.selvoro.globoid.connect.core.statemanager.SharedPreferencesStateManager
import com.selvoro.globoid.connect.core.statemanager.StateManager
import com.selvoro.globoid.connect.externaluseragentauth.session.error.AuthorizationFlowCanceledException
import com.selvoro.globoid.connect.oauth.openid.appauth.ExternalUserAgentAuthStateImpl
import com.selvoro.globoid.connect.oauth.openid.appauth.ExternalUserAgentAuthorizationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AuthenticateActivity : AppCompatActivity() {
    private lateinit var authorizationService: ExternalUserAgentAuthorizationService
    private lateinit var signInTokenService: AuthenticateTokenService
    private lateinit var stateManager: StateManager
    private lateinit var accountService: AccountService
    private lateinit var fetchEventsService: FetchEventsService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        authorizationService = ExternalUserAgentAuthorizationService(this)
        stateManager = SharedPreferencesStateManager(this)

        accountService = AccountServiceImpl(this, AccountManagerRepositoryImpl())
        // Built from authorizationService and stateManager, so both must be assigned before this
        // line.
        signInTokenService =
            AuthenticateTokenService(authorizationService, stateManager)

        fetchEventsService = FetchEventsServiceImpl()

        val externalUserAgentAuthState = ExternalUserAgentAuthStateImpl.fromIntent(intent)

        // The callback receives a Result; a failure is split into user cancellation and any other
        // error, and success is handled in the run block.
        signInTokenService.performTokenRequest(externalUserAgentAuthState) { globoidTokens ->
            globoidTokens.exceptionOrNull()?.let { error ->
                when (error) {
                    is AuthorizationFlowCanceledException -> {
                        // The coroutine is not awaited and its scope is not bound to this
                        // activity, so finish() below runs before the metrics fetch completes.
                        CoroutineScope(Dispatchers.Main).launch { fetchSessionEventsAndPublish() }
                        EventBus.publisher.publish(OperationEventType.AUTHENTICATION_WITH_EXTERNAL_USER_AGENT_CANCELED)
                        AuthenticateResultInstance.authenticateResult?.onCancel()
                    }
                    else -> {
                        CoroutineScope(Dispatchers.Main).launch { fetchSessionEventsAndPublish() }
                        EventBus.publisher.publish(ErrorEvent(ErrorEventType.AUTHENTICATE_ERROR.value, error))
                        AuthenticateResultInstance.authenticateResult?.onFailure(error)
                    }
                }
                finish()
            } ?: run {
                // Cannot throw here, because exceptionOrNull() returned null, so the Result is a
                // success.
                val tokens = globoidTokens.getOrThrow()
                CoroutineScope(Dispatchers.Main).launch { fetchSessionEventsAndPublish() }
                EventBus.publisher.publish(SuccessEventType.AUTHENTICATE)
                // The account is stored before the caller's callback learns of the success.
                accountService.addAccountFromGloboTokens(tokens)
                AuthenticateResultInstance.authenticateResult?.onAuthenticate(tokens)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the callback.
        AuthenticateResultInstance.authenticateResult = null

        authorizationService.dispose()
    }

    suspend fun fetchSessionEventsAndPublish() {
        try {
            // Without this extra, the method returns early and no session events are fetched or
            // published.
            val sessionId = intent.getStringExtra("mSessionIdExtra") ?: return
            // The network fetch runs on the IO dispatcher; a null result or a null events list
            // skips publishing entirely.
            withContext(Dispatchers.IO) {
                fetchEventsService.execute(sessionId)
            }?.events?.let { sessionEvents ->
                publishSessionHitEvents(sessionEvents)
                publishSessionScreenViewEvents(sessionEvents)
            }
        } catch (throwable: Throwable) {
            // Failures from both the fetch and the publishing are logged and swallowed, so metrics
            // problems never reach the sign-in flow.
            Timber.e(throwable, "Error send metrics")
        }
    }

    private fun publishSessionHitEvents(sessionEvents: List<String>) {
        // Each event string is compared against every HitEventType value. Strings with no match
        // are ignored, and a string repeated in the list is published once per occurrence.
        sessionEvents.forEach { sessionEvent ->
            HitEventType.values()
                .filter { it.value == sessionEvent }
                .forEach {
                    EventBus.publisher.publish(it)
                }
        }
    }

    private fun publishSessionScreenViewEvents(sessionEvents: List<String>) {
        sessionEvents.forEach { sessionEvent ->
            ScreenViewEventType.values()
                .filter { it.value == "$sessionEvent-web" }
                .forEach {
                    EventBus.publisher.publish(it)
                }
        }
    }
}
