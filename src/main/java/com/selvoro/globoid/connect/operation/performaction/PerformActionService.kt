/*
 * Fetches tokens as the parameters ask and delivers the result to the action callback.
 */
package com.selvoro.globoid.connect.operation.performaction

import com.selvoro.globoid.connect.model.GloboIdConnectTokens

internal interface PerformActionService {
    fun execute(parameters: PerformActionParameters, action: (Result<GloboIdConnectTokens>) -> Unit)
}
