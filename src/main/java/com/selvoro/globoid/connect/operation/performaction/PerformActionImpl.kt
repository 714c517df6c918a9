/*
 * Wraps a PerformActionService with analytics. It publishes the operation event, runs the service,
 * then publishes a success or error event and passes the same result on to the caller.
 */
package com.selvoro.globoid.connect.operation.performaction

import com.selvoro.globoid.connect.account.storage.AccountService
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ErrorEvent
import com.selvoro.globoid.connect.analytics.events.types.ErrorEventType
import com.selvoro.globoid.connect.analytics.events.types.OperationEventType
import com.selvoro.globoid.connect.analytics.events.types.SuccessEventType
import com.selvoro.globoid.connect.core.networking.client.HttpClientImpl
import com.selvoro.globoid.connect.core.statemanager.StateManager
import com.selvoro.globoid.connect.model.GloboIdConnectTokens
import com.selvoro.globoid.connect.oauth.networking.oauth.OAuthHTTPServiceImpl

/**
 * Hands the stored tokens to the callback, refreshed first when they have expired (or when asked),
 * and publishes the operation's events.
 */
internal class PerformActionImpl(
    stateManager: StateManager,
    accountService: AccountService,
    private val performActionService: PerformActionService =
        PerformActionServiceImpl(stateManager, accountService, OAuthHTTPServiceImpl(HttpClientImpl()))
) {
    /**
     * The operation event goes out before the service starts, and the outcome event goes out
     * before the callback. Listeners therefore see start, then outcome, then the caller's result.
     */
    fun execute(parameters: PerformActionParameters, callback: (Result<GloboIdConnectTokens>) -> Unit) {
        EventBus.publisher.publish(OperationEventType.PERFORM_ACTION)
        performActionService.execute(parameters) { result ->
            result.onSuccess {
                EventBus.publisher.publish(SuccessEventType.PERFORM_ACTION)
            }.onFailure {
                // The error event carries the failure's Throwable.
                EventBus.publisher.publish(ErrorEvent(ErrorEventType.PERFORM_ACTION_ERROR.value, it))
            }
            // The result is handed on untouched, whether success or failure.
            callback(result)
        }
    }
}
